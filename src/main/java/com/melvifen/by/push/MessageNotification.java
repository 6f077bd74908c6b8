/*
 * Declares an empty class with no fields or methods.
 */
package com.melvifen.by.push;

public class MessageNotification{
}
