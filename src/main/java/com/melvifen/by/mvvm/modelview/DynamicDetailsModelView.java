/*
 * Declares an empty class with no fields or methods.
 */
package com.melvifen.by.mvvm.modelview;

public class DynamicDetailsModelView {
}
