/*
 * Keeps one shared list of selected classes in a static field, so every caller sees the same
 * selection. Classes are matched by getId. addSelect skips a class whose id is already present,
 * removeSelect drops the first class with a matching id, and clearSelect empties the list.
 */
package net.torsania.crm.ui.activity.xyd.data;

import custom.base.entity.xyd.XYDClass;

import java.util.ArrayList;
import java.util.List;

public class SelectClassData {
    private static List<XYDClass> selectClassList = new ArrayList<>();

    public static List<XYDClass> getSelectClassList() {
        return selectClassList;
    }

    /**
     * This is an instance method, unlike the rest, and it appends every element without the id
     * check that addSelect applies.
     */
    public void addAll(List<XYDClass> list){
        selectClassList.addAll(list);
    }

    //添加课堂
    public static void addSelect(XYDClass xydClass){
        if(!containsClass(xydClass)){
            selectClassList.add(xydClass);
        }
    }

    /**
     * Each element is checked against the list as it grows, so two elements with the same id in
     * one input list are added only once.
     */
    public static void addSelect(List<XYDClass> xydClassList){
        for (int i=0;i<xydClassList.size();i++){
            if(!containsClass(xydClassList.get(i))){
                selectClassList.add(xydClassList.get(i));
            }
        }
    }

    public static boolean containsClass(XYDClass xydClass){
        boolean isContains = false;
        for (int i=0;i<selectClassList.size();i++){
            // getId is called on the argument, so the argument and its id must be non-null.
            if(xydClass.getId().equals(selectClassList.get(i).getId())){
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    public static void removeSelect(XYDClass xydClass){
        for (int i=0;i<selectClassList.size();i++){
            if(xydClass.getId().equals(selectClassList.get(i).getId())){
                selectClassList.remove(i);
                break;
            }
        }
    }

    /**
     * Returns 0 both when the class is first and when no id matches, so use containsClass first to
     * tell these cases apart.
     */
    public static int getItemPosition(XYDClass xydClass){
        int position = 0;
        for (int i=0;i<selectClassList.size();i++){
            if(xydClass.getId().equals(selectClassList.get(i).getId())){
                position = i;
                break;
            }
        }
        return position;
    }

    public static void clearSelect(){
        selectClassList.clear();
    }
}
