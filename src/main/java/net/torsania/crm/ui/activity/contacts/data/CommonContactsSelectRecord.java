/*
 * Holds one static list of selected contacts, shared by every caller in the process and treated as
 * a set keyed by contact id. The add methods skip any contact whose id is already present, and the
 * remove methods drop the first entry with a matching id. getSelectContacts hands out the list
 * itself, so callers that change it change the shared selection. Lookups scan the list linearly.
 */
package net.torsania.crm.ui.activity.contacts.data;

import custom.base.entity.ContactsDetail;
import custom.base.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class CommonContactsSelectRecord {

    /**
     * Lives for the whole process, so a selection stays in place until clearSelectContacts or the
     * remove methods change it.
     */
    private static List<ContactsDetail> selectContacts = new ArrayList<>();

    public static List<ContactsDetail> getSelectContacts(){
        return selectContacts;
    }

    /**
     * Logs the count and names for debugging, with a comma after each name: two contacts give
     * "Li,Wang,".
     */
    public static void showSelectNames(){
        String selectNames = "";

        for(int i=0;i<selectContacts.size();i++){
            selectNames += selectContacts.get(i).getName();
            selectNames += ",";
        }

        MLog.testE("选择  "+selectContacts.size()+"   "+selectNames);
    }

    public static boolean isSelectContactsEmpty(){

        if(selectContacts == null || selectContacts.size() == 0){
            return true;
        }

        return false;
    }

    public static int getSelectTotal(){
        return selectContacts.size();
    }

    public static void clearSelectContacts(){
        selectContacts.clear();
    }

    public static void addSelectContacts(ContactsDetail item){

        // An item whose id is already present is ignored, so adding the same contact twice keeps
        // one entry.
        if(containsSelectContacts(item)){
            return;
        }

        selectContacts.add(item);
    }

    public static void addSelectContacts(List<ContactsDetail> list){


        if(list!=null){
            for(int i=0;i<list.size();i++){

                // Each item is checked against the growing list, so duplicates inside the passed
                // list are also added only once; a null list adds nothing.
                if(containsSelectContacts(list.get(i))){
                    continue;
                }

                selectContacts.add(list.get(i));
            }

        }

    }

    public static boolean containsSelectContacts(String contactsID){

        // A null id never matches, so contacts with a null id are never found and can be added
        // more than once.
        if(contactsID != null){
            for(int i=0;i<selectContacts.size();i++){
                if(contactsID.equals(selectContacts.get(i).getId())){
                    return true;
                }
            }
        }else{
            return false;
        }

        return false;
    }

    public static boolean containsSelectContacts(ContactsDetail item){

        if(item == null){
            return false;
        }else{
            return containsSelectContacts(item.getId());
        }

    }

    public static void removeSelectContacts(String contactsID){

        if(contactsID != null){
            for(int i=0;i<selectContacts.size();i++){
                if(contactsID.equals(selectContacts.get(i).getId())){
                    // Only the first match is removed; the return also avoids index shifting after
                    // remove.
                    selectContacts.remove(i);
                    return;
                }
            }
        }else{
            return;
        }

    }

    public static void removeSelectContacts(ContactsDetail item){

        if(item != null){
            removeSelectContacts(item.getId());
        }

    }
}
