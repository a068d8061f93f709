/*
 * The Java form that the aidl tool generates from this interface definition:
 *
 *   package net.torsania.crm;
 *   interface MyProcessAIDL {
 *       String getServiceName();
 *   }
 *
 * MainService and KeepLiveService bind to each other through it.
 */
package net.torsania.crm;

/**
 * Exposes one cross-process call, getServiceName: Stub answers it in the serving process and Proxy
 * sends it from the client.
 */
public interface MyProcessAIDL extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements net.torsania.crm.MyProcessAIDL {
        /**
         * The proxy writes this string as the interface token and onTransact checks it, so both
         * sides must use the same value.
         */
        private static final java.lang.String DESCRIPTOR = "net.torsania.crm.MyProcessAIDL";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object lets queryLocalInterface in asInterface return it directly
            // to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an net.torsania.crm.MyProcessAIDL interface,
         * generating a proxy if needed.
         */
        public static net.torsania.crm.MyProcessAIDL asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A caller in the same process gets the local object with no parceling; any other
            // caller gets a Proxy around the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof net.torsania.crm.MyProcessAIDL))) {
                return ((net.torsania.crm.MyProcessAIDL) iin);
            }
            return new net.torsania.crm.MyProcessAIDL.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Descriptor queries are answered without checking an interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getServiceName: {
                    // enforceInterface throws a SecurityException when the caller's token does not
                    // match DESCRIPTOR.
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getServiceName();
                    // The status is written before the result because Proxy reads them in that
                    // order: readException, then readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements net.torsania.crm.MyProcessAIDL {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.lang.String getServiceName() throws android.os.RemoteException {
                // The parcels come from a pool and are recycled in finally, even when transact
                // throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_getServiceName, _data, _reply, 0);
                    // Rethrows here any exception that the serving side wrote into the reply.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Method codes start at FIRST_CALL_TRANSACTION; the single method takes the first one.
         */
        static final int TRANSACTION_getServiceName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public java.lang.String getServiceName() throws android.os.RemoteException;
}
