// Stand-in for AndroidAutoSize 1.2 (me.jessyan.autosize): an Activity or Fragment that gives its own
// design size instead of the global one.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: adapt to the screen width; false: to the height */
    boolean isBaseOnWidth();

    /** the design width (or height) in dp */
    float getSizeInDp();
}
