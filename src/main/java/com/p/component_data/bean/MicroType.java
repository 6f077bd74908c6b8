/*
 * Apply and Change share valua 0 and Cancel has 1.
 */
package com.p.component_data.bean;

public enum MicroType {
    Apply(0), Change(0), Cancel(1);

    private MicroType(int valua) {
        this.valua =valua;
    }

    public int valua;


}
