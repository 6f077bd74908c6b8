/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.melvifen.by.mvp.view.design;

public class LargeImageView {
}
