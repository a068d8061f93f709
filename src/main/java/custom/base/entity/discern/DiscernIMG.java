package custom.base.entity.discern;

import java.io.Serializable;

/**
 * Serializing an instance requires the runtime types of data and addressInfo to be serializable as
 * well; otherwise NotSerializableException is thrown.
 */
public class DiscernIMG<T> implements Serializable {

    /**
     * {"status":"1", "message":"success", "fun":"9.13", "data":[{"key":"value","key1":"value1","key2":"value2"},{"key":"value",
     * "key1":"value1","key2":"value2"}], "filePath":"真实的图片相对路径", "proposerType":"收件人类型"}
     * {"status":"0", "message":"success", "fun":"9.13", "data":null, "filePath":null, "proposerType":null}
     */
    private static final long serialVersionUID = -7407639628136421730L;

    // "status":"1"
    private String status;

    // "message":"success"
    private String message;

    // "fun":"9.13"
    private String fun;

    // "filePath":"db82ac3aae6015d8fe50ce4133417735f2cdb397-144297422.jpg"
    private String filePath;

    // "proposerType":"收件人类型"
    private String proposerType;

    // 图片后辍
    private String suffix;

    /**
     * Not present in the sample payload and has no default, so it stays null unless set.
     */
    private AddressInfo addressInfo;

    // 解析后返回数据
    private T data;

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The fun
     */
    public String getFun() {
        return fun;
    }

    /**
     * @param fun The fun
     */
    public void setFun(String fun) {
        this.fun = fun;
    }

    /**
     * @return The filePath
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * @param filePath The filePath
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * @return The proposerType
     */
    public String getProposerType() {
        return proposerType;
    }

    /**
     * @param proposerType The proposerType
     */
    public void setProposerType(String proposerType) {
        this.proposerType = proposerType;
    }

    /**
     * @return The suffix
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * @param suffix The suffix
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * The sample with status "0" has data, filePath and proposerType all null, so check status
     * before using the result.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Relies on the toString of addressInfo and of the data's runtime type. Null fields print
        // as null.
        return "DiscernIMG{" + "status='" + status + '\'' + ", message='" + message + '\'' + ", fun='" + fun + '\''  + ", filePath='" + filePath + '\'' + ", proposerType='" + proposerType + '\'' + ", suffix='" + suffix + '\'' + ", addressInfo=" + addressInfo + ", data=" + data + '}';
    }
}
