/*
 * A message holder with public fields: a type tag, Content text and a data payload typed by T.
 */
package com.p.component_data.bean;

//自定义IMMessage
public class C2CCustomMsg<T> {
    public String type;
    public String Content;
    public T data;
}
