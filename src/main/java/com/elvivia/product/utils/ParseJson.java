/*
 * Maps JSON text onto instances of a class through reflection over its public fields.
 * parseJson2Obj handles one object and parseJsonArray2List an array of objects. Both record each
 * field's name, generic type text and Field in a ValueHelper, create instances with newInstance,
 * ask getJsonValue for the value under the field's name and write it with setProperty. Only
 * Integer, int, String, Boolean, Double, and List or ArrayList of String are read; any other field
 * keeps its initial value, because a null value is never written.
 */
package com.elvivia.product.utils;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {

    /**
     * 通过JSON 解析出 对象
     *
     * @param data   json数据
     * @param tClass 需要解析的类型
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseJson2Obj(String data, Class<T> tClass) {
        // Null or empty input returns null before the class is inspected.
        if (TextUtils.isEmpty(data)) return null;
        // A class without a public no-argument constructor, an inaccessible field or malformed
        // JSON is printed and gives null. A List field whose key is absent also ends here, because
        // getJSONArray throws when the name is missing.
        try {
            // 获取元字段
            Field[] fields = tClass.getFields();
            Log.i("jll","fields " +fields.length);
            if (fields == null) return null;
            List<ValueHelper> listKey = new ArrayList<ValueHelper>();
            for (Field field : fields) {
                // 创建一个ValueHelper 对象 来接受对应的 数据
                ValueHelper valueHelper = new ValueHelper();
                // 设置 ValueHelper 对象的名字
                valueHelper.name = field.getName();
                // 设置ValueHelper 对象的类型
                valueHelper.type = field.getGenericType().toString();
                // The Field is kept so the list branch in getJsonValue can read its type arguments
                // and setProperty can write to it.
                valueHelper.field = field;
                listKey.add(valueHelper);
            }

            // 创建需要返回的 对象
            T t = tClass.newInstance();
            // 得到 JSON对象
            JSONObject json = new JSONObject(data);
            for (int i = 0; i < listKey.size(); i++) {
                ValueHelper valueHelper = listKey.get(i);
                Object value = getJsonValue(valueHelper, json);
                setProperty(t, valueHelper.field, value);
            }
            return t;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 拿到JSON 值 并返回
     *
     * @param valueHelper
     * @param json
     * @return
     * @throws JSONException
     */
    public static Object getJsonValue(ValueHelper valueHelper, JSONObject json) throws JSONException {
        String type = valueHelper.type;
        // type is the toString of the generic type, "class java.lang.String" for a class and "int"
        // for a primitive, which is why both forms appear. Primitive boolean or double fields fall
        // through to default and come back null.
        switch (type) {
            case "class java.lang.Integer":
            case "int":
                // Missing or unconvertible keys give the defaults 0, "", false and 0.0 rather than
                // null, so fields of these types are always overwritten.
                return json.optInt(valueHelper.name, 0);
            case "class java.lang.String":
                return json.optString(valueHelper.name, "");
            case "class java.lang.Boolean":
                return json.optBoolean(valueHelper.name, false);
            case "class java.lang.Double":
                return json.optDouble(valueHelper.name, 0);
            default:
                // Only List<String> or ArrayList<String> is converted; lists of any other element
                // type return null and keep the field's initial value.
                if (valueHelper.field.getGenericType() instanceof ParameterizedType) {
                    ParameterizedType pt = (ParameterizedType) valueHelper.field.getGenericType();
                    if (pt.getRawType().equals(List.class) || pt.getRawType().equals(ArrayList.class)) {
                        JSONArray jsonArray = json.getJSONArray(valueHelper.name);
                        if (pt.getActualTypeArguments()[0].equals(String.class)) {
                            List<String> sList = JsonArrayToList(jsonArray);
                            return sList;
                        }
                    }
                }
        }
        return null;
    }

    /**
     * 为java Bean 设置值
     *
     * @param obj        Bean 对象
     * @param property   Bean 的熟悉
     * @param value      对应属性的数据
     * @throws SecurityException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static void setProperty(Object obj, Field property, Object value) throws SecurityException, IllegalArgumentException, IllegalAccessException {
        // A null value is skipped, so the field keeps whatever value the new instance started
        // with.
        if (obj != null && value != null) {
            // setAccessible(true) 抑制 java 语言的访问检查
            property.setAccessible(true);
            // 为value 设置值
            property.set(obj, value);
        }
    }

    /**
     * 把json 中的数组转换为  Java中的 List
     *
     * @param ja
     * @return
     */
    public static <T> List<T> JsonArrayToList(JSONArray ja) {
        // The returned list is never null; a null array gives an empty list.
        List<T> ret = new ArrayList<>();
        if (ja == null)
            return ret;
        for (int i = 0; i < ja.length(); i++) {
            try {
                Object t = ja.get(i);
                // The cast is unchecked, so a wrong element type surfaces only when the caller
                // later uses the element.
                if (t != null)
                    ret.add((T) t);
            } catch (JSONException e) {
                // An index whose value cannot be read is skipped rather than ending the
                // conversion.
                continue;
            }
        }
        return ret;
    }

    // json 数组 转换成 List集合
    public static <T> List<T> parseJsonArray2List(String json, Class<? extends T> aClass) {
        // Stays null when the text is not a JSON array, so callers get null instead of an empty
        // list.
        List<T> list = null;
        try {
            // 把json格式 转换成 json数组对象
            JSONArray array = new JSONArray(json);
            // 获取 字段
            Field[] fields = aClass.getFields();
            if (fields == null) return null;
            List<ValueHelper> listKey = new ArrayList<>();
            for (Field field : fields) {
                // 创建一个ValueHelper 对象 来接受对应的 数据
                ValueHelper valueHelper = new ValueHelper();
                // 设置 ValueHelper 对象的名字
                valueHelper.name = field.getName();
                // 设置ValueHelper 对象的类型
                valueHelper.type = field.getGenericType().toString();
                valueHelper.field = field;
                listKey.add(valueHelper);
            }
            // 创建需要返回的 对象
            list = new ArrayList<>();
            // If element i is not an object or its instance cannot be built, the exception ends
            // the loop, and the list returned holds only elements 0 to i-1.
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                T t = aClass.newInstance();
                for (int j = 0; j < listKey.size(); j++) {
                    ValueHelper valueHelper = listKey.get(j);
                    // 获取对应的json值
                    Object value = getJsonValue(valueHelper, jsonObject);
                    setProperty(t, valueHelper.field, value);
                }
                list.add(t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return list;
    }

    // 数据建设在 实体对象里面 ，相当于元数据
    static class ValueHelper {
        // 字段
        Field field;
        // 属性名
        String name;
        // 类型
        String type;
    }

}
