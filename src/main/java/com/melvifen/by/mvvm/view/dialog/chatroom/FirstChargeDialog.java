/*
 * Centered first-recharge promo dialog that plays an SVGA animation from the app's assets. Tapping
 * the background dismisses it, taps on the content panel are absorbed, and tapping the recharge
 * button posts true to a LiveData and then closes the dialog. Callers get the LiveData through
 * getBooleanMutableLiveData and observe it to start the recharge flow.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;

import org.jetbrains.annotations.NotNull;

public class FirstChargeDialog extends NiceDialog {

    /**
     * Only ever set to true, and only by the recharge button.
     */
    private MutableLiveData<Boolean> mBooleanMutableLiveData=new MutableLiveData<>();
    public FirstChargeDialog() {
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(500).setGravity(Gravity.CENTER);

    }

    /**
     * Callers should observe this before the user can press recharge, because the value is set
     * just before the dialog dismisses.
     */
    public MutableLiveData<Boolean> getBooleanMutableLiveData() {
        return mBooleanMutableLiveData;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        super.convertView(holder, dialog);
        SVGAImageView ivSvga=holder.getView(R.id.a_svga);
        SVGAParser parser = new SVGAParser(getActivity());
        // Decoding runs asynchronously. The drawable is attached and playback starts only in
        // onComplete, and onError leaves the image view empty.
        parser.decodeFromAssets("first_charge.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                ivSvga.setImageDrawable(svgaDrawable);
                ivSvga.startAnimation();
            }
            @Override
            public void onError() {
            }
        });
        // The root covers the area around the content, so tapping outside the panel closes the
        // dialog.
        holder.setOnClickListener(R.id.layout_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // An empty listener makes the content clickable so it consumes taps, which keeps a tap
        // inside the panel from reaching the root and dismissing the dialog.
        holder.setOnClickListener(R.id.layout_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.setOnClickListener(R.id.iv_recharge, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setValue runs on the main thread, where click callbacks are delivered, and it
                // happens before dismiss so observers get the event while the dialog still exists.
                mBooleanMutableLiveData.setValue(true);
                dismiss();
            }
        });
    }
    @Override
    public int intLayoutId() {
        return R.layout.fragment_first_charge;
    }


}
