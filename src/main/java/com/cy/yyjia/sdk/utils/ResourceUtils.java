/*
 * Turns resource names into resource IDs for the running app's package, so code can find layouts,
 * views, drawables, colors, arrays, strings and styles by name instead of through compiled R
 * constants. Most methods call Resources.getIdentifier with a fixed type and the context's package
 * name, which returns 0 for a name it cannot find. Styleable entries go through getResourceId
 * instead, which finds the field by reflection on the package's R class.
 */
package com.cy.yyjia.sdk.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Field;

public class ResourceUtils {
    /**
     * Resolves through the Activity's application context; className is passed as the resource
     * type, e.g. layout or id.
     */
    public static int getIdByName(Activity act,String className, String idfileName) {

        Context ctx = act.getApplication().getApplicationContext();
        String packageName = ctx.getPackageName();
        int id = ctx.getResources().getIdentifier(idfileName, className, packageName);
        return id;
    }

    public static int getIdByName(Context act,String className, String idfileName) {

        String packageName = act.getPackageName();
        int id = act.getResources().getIdentifier(idfileName, className, packageName);
        return id;
    }

    public static int getIdById(Context context,String idfileName){
        String packageName = context.getPackageName();
        int id = context.getResources().getIdentifier(idfileName, "id", packageName);
        return id;
    }

    public static int getIdByLayout(Context context, String idfileName) {

        String packageName = context.getPackageName();
        int id = context.getResources().getIdentifier(idfileName, "layout", packageName);
        return id;
    }

    public static int getIdByDrawable(Context context, String idfileName) {

        String packageName = context.getPackageName();
        int id = context.getResources().getIdentifier(idfileName, "drawable", packageName);
        return id;
    }

    public static int getIdByColor(Context act,String idfileName) {
        String packageName = act.getPackageName();
        int id = act.getResources().getIdentifier(idfileName, "color", packageName);
        return id;
    }

    public static int getIdByArray(Context act,String idfileName){
        String packageName = act.getPackageName();
        int id = act.getResources().getIdentifier(idfileName, "array", packageName);
        return id;
    }

    public static String getStringByString(Context act,String idfileName){
        String packageName = act.getPackageName();
        int id = act.getResources().getIdentifier(idfileName, "string", packageName);
        // A name not found gives id 0, and Resources.getString then throws
        // Resources.NotFoundException rather than returning a value.
        return act.getResources().getString(id);
    }

    public static int getIdByStyle(Context act, String idfileName) {

        String packageName = act.getPackageName();
        int id = act.getResources().getIdentifier(idfileName, "style", packageName);
        return id;
    }

    public static int[] getIdsByStyleableArray(Context act, String idfileName) {
        // In R a styleable group is an int array and each of its attributes an int index, hence
        // two casts over the same lookup.
        return (int[]) getResourceId(act, idfileName, "styleable");
    }

    public static int getIdByStyleable(Context act, String idfileName) {
        // Needs a name that exists: a missing one makes getResourceId return null, and unboxing
        // that to int throws NullPointerException.
        return (int) getResourceId(act, idfileName, "styleable");
    }

    // 通过反射在<包名>.R的内部类中查找字段值
    private static Object getResourceId(Context act, String idfileName, String classType) {
        String packageName = act.getPackageName();
        Class<?> r = null;
        try {
            // Requires the R class to be named after the context's package; otherwise the
            // ClassNotFoundException is caught below and null returned.
            r = Class.forName(packageName + ".R");
            // getClasses lists R's public nested classes, such as id or styleable, matched here by
            // simple name.
            for (Class<?> cls : r.getClasses()) {
                String clsName = cls.getSimpleName();
                if (clsName.equals(classType)) {
                    for (Field f : cls.getFields()) {
                        String key = f.getName();
                        if (key.equals(idfileName)) {
                            // The fields are static, so get takes a null instance; the first field
                            // with a matching name wins.
                            return f.get(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
