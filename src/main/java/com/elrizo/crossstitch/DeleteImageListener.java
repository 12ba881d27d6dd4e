/*
 * Deletes the stored photo for shop.imageId and restores the plain colour swatch. After closing
 * the dialog, it looks for the JPEG in the same folder CaptureImageListener writes to and removes
 * it if present. It then takes shop.photoView out of the given layout and paints shop.colorView
 * with the given hex colour.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.widget.LinearLayout;

import java.io.File;

final class DeleteImageListener implements DialogInterface.OnClickListener {
    final Shop shop;
    private final LinearLayout layout;
    private final String color;

    DeleteImageListener(Shop shop, final LinearLayout topView, final String hexColor) {
        this.shop = shop;
        this.layout = topView;
        this.color = hexColor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        final String fileName = shop.imageId + ".jpg";
        final File image = new File(fileName);
        File path;

        if (shop.getResources().getString(R.string.app_name).toLowerCase().contains("pro"))
            path = new File(Environment.getExternalStorageDirectory()
                    + "//crossstitchpro/", fileName);
        else
            path = new File(Environment.getExternalStorageDirectory()
                    + "//crossstitch/", fileName);

        if (path.exists()) {
            path.delete();
        }
        layout.removeView(shop.photoView);
        // color is hex without the leading '#', so "FF0000" becomes "#FF0000"; Color.parseColor
        // throws IllegalArgumentException on a malformed value.
        shop.colorView.setBackgroundColor(Color.parseColor("#" + color));
    }
}
