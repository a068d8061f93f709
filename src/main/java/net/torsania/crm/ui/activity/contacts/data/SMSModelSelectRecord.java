/*
 * Keeps two static, process-wide lists of contacts: one of selected contacts and one of unselected
 * contacts, each treated as a set keyed by contact id. The two lists are kept separately, and
 * nothing here keeps them apart: adding a contact to one list does not take it out of the other.
 * Both getters return the live lists, so callers that change them change the shared state. Lookups
 * and removals scan linearly by id.
 */
package net.torsania.crm.ui.activity.contacts.data;

import custom.base.entity.ContactsDetail;
import custom.base.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class SMSModelSelectRecord {

    /**
     * Read by SelectContactsComplexAdapter to draw each row's radio icon.
     */
    private static List<ContactsDetail> selectContacts = new ArrayList<>();

    /**
     * Has its own add, contains, remove, clear and count methods that never touch selectContacts.
     */
    private static List<ContactsDetail> unSelectContacts = new ArrayList<>();

    public static List<ContactsDetail> getSelectContacts(){
        return selectContacts;
    }

    public static List<ContactsDetail> getUnSelectContacts(){
        return unSelectContacts;
    }

    /**
     * Logs both lists for debugging, each name followed by a comma; one selected "Li" and no
     * unselected gives "选择  1   Li," and "未选择  0   ".
     */
    public static void showSelectNames(){
        String selectNames = "";
        String unSelectNames = "";

        for(int i=0;i<selectContacts.size();i++){
            selectNames += selectContacts.get(i).getName();
            selectNames += ",";
        }

        for(int i=0;i<unSelectContacts.size();i++){
            unSelectNames += unSelectContacts.get(i).getName();
            unSelectNames += ",";
        }

        // Both log lines are written even when a list is empty, showing a count of 0 and no names.
        MLog.testE("选择  "+selectContacts.size()+"   "+selectNames);
        MLog.testE("未选择  "+unSelectContacts.size()+"   "+unSelectNames);
    }

    public static boolean isSelectContactsEmpty(){

        if(selectContacts == null || selectContacts.size() == 0){
            return true;
        }

        return false;
    }

    public static boolean isUnSelectContactsEmpty(){

        if(unSelectContacts == null || unSelectContacts.size() == 0){
            return true;
        }

        return false;
    }

    public static int getSelectTotal(){
        return selectContacts.size();
    }

    public static int getUnSelectTotal(){
        return unSelectContacts.size();
    }

    public static void clearSelectContacts(){
        selectContacts.clear();
    }

    public static void clearUnSelectContacts(){
        unSelectContacts.clear();
    }

    /**
     * A contact already present by id is ignored, so repeated adds leave one entry; a null item is
     * not matched by containsSelectContacts and is added.
     */
    public static void addSelectContacts(ContactsDetail item){

        if(containsSelectContacts(item)){
            return;
        }

        selectContacts.add(item);
    }

    /**
     * Compares ids with equals, so a null id always returns false and entries with a null id are
     * never found.
     */
    public static boolean containsSelectContacts(String contactsID){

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

    /**
     * Removes the first entry with this id and stops; an unknown or null id leaves the list
     * unchanged.
     */
    public static void removeSelectContacts(String contactsID){

        if(contactsID != null){
            for(int i=0;i<selectContacts.size();i++){
                if(contactsID.equals(selectContacts.get(i).getId())){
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


    /**
     * Checks only the unselected list, so this contact may also sit in selectContacts at the same
     * time.
     */
    public static void addUnSelectContacts(ContactsDetail item){

        if(containsUnSelectContacts(item)){
            return;
        }

        unSelectContacts.add(item);
    }

    /**
     * Same id lookup as containsSelectContacts, but over the unselected list.
     */
    public static boolean containsUnSelectContacts(String contactsID){

        if(contactsID != null){
            for(int i=0;i<unSelectContacts.size();i++){
                if(contactsID.equals(unSelectContacts.get(i).getId())){
                    return true;
                }
            }
        }else{
            return false;
        }

        return false;
    }

    public static boolean containsUnSelectContacts(ContactsDetail item){

        if(item == null){
            return false;
        }else{
            return containsUnSelectContacts(item.getId());
        }

    }

    /**
     * Removes only the first matching entry; since adds skip known ids, that is normally the only
     * one.
     */
    public static void removeUnSelectContacts(String contactsID){

        if(contactsID != null){
            for(int i=0;i<unSelectContacts.size();i++){
                if(contactsID.equals(unSelectContacts.get(i).getId())){
                    unSelectContacts.remove(i);
                    return;
                }
            }
        }else{
            return;
        }

    }

    /**
     * A null item is ignored instead of reaching getId.
     */
    public static void removeUnSelectContacts(ContactsDetail item){

        if(item != null){
            removeUnSelectContacts(item.getId());
        }

    }

}
