/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.p.component_data.bean;

public class AnchorInfo {

}
