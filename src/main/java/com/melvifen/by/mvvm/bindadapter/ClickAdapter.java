/*
 * Empty class with no fields or methods; it adds no behaviour.
 */
package com.melvifen.by.mvvm.bindadapter;

public class ClickAdapter {
}
