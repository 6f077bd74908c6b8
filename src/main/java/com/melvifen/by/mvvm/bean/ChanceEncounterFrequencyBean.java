/*
 * Adds two int counts, allNumber and chanceEncounter, to the shared BaseData type; both read 0
 * until set, and nothing enforces any relation between them.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

public class ChanceEncounterFrequencyBean extends BaseData {

    /**
     * allNumber : 2
     * chanceEncounter : 0
     */

    private int allNumber;
    private int chanceEncounter;

    public int getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public int getChanceEncounter() {
        return chanceEncounter;
    }

    public void setChanceEncounter(int chanceEncounter) {
        this.chanceEncounter = chanceEncounter;
    }
}
