/*
 * Declares nothing beyond what it inherits from BaseData.
 */
package com.p.component_data.bean;

public class LoginOutResult extends BaseData{
}
