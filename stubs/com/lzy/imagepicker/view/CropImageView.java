// Stand-in for lzy ImagePicker 0.6 (com.lzy.imagepicker): the app uses only the crop frame's Style, which
// ImageGridActivity honours when it crops.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
