/*
 * Starts the camera so the user can take a photo for the current image. When the external storage
 * root is writable, it builds a JPEG path from shop.imageId inside the app's folder and records
 * that path and the latest image id on shop. It then launches an image-capture intent that writes
 * to that file. The result comes back to shop through startActivityForResult with request code 2.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

final class CaptureImageListener implements DialogInterface.OnClickListener {
    final Shop shop;

    CaptureImageListener(Shop shop) {
        this.shop = shop;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Uri outputFileUri;
        final File root = new File(Environment.getExternalStorageDirectory()
                .getPath());

        // When the storage root can't be written, the method returns without starting the camera
        // or changing any of shop's fields.
        if (root.canWrite()) {
            String app;
            File imagePath;
            // An app name containing "pro" in any case stores photos under crossstitchpro rather
            // than crossstitch; DeleteImageListener makes the same choice to find the file again.
            if (shop.getResources().getString(R.string.app_name).toLowerCase()
                    .contains("pro"))
                app = "//crossstitchpro";
            else
                app = "//crossstitch";

            imagePath = new File(root, app);
            // File collapses the doubled slash, so for imageId 42 photoPath ends in
            // /crossstitch/42.jpg (or /crossstitchpro/42.jpg) under the storage root.
            shop.photoPath = imagePath + "/" + shop.imageId + ".jpg";
            // latestImage is recorded before the camera starts, presumably as a reference point
            // for the result handler.
            shop.latestImage = shop.latestImageId();
            outputFileUri = Uri.fromFile(new File(shop.photoPath));

            final Intent pictureIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);

            final String modelName = Build.MODEL;
            final String manufacturerName = Build.MANUFACTURER;

            // Crop is requested on every device except Motorola ones whose model name contains one
            // of the listed Xoom identifiers.
            if (manufacturerName.toLowerCase().contains("moto")) {
                // no crop on Motorola Xoom models
                if (!modelName.toLowerCase().contains("xoom")
                        && !modelName.toLowerCase().contains("mz601")
                        && !modelName.toLowerCase().contains("mz604")
                        && !modelName.toLowerCase().contains("mz606")
                        && !modelName.toLowerCase().contains("mz607"))
                    pictureIntent.putExtra("crop", "true");
            } else
                pictureIntent.putExtra("crop", "true");

            pictureIntent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            shop.startActivityForResult(pictureIntent, 2);
        }
        return;
    }
}
