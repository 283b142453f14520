/*
 * Shows the bitmap held in EditActivity's static logoBitmap field and lets the user keep it or
 * leave. The field is read once to fill the preview and again on each save press, so a save stores
 * whatever the field holds at that moment.
 */
package com.example.logomaker.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.logomaker.R;
import com.example.logomaker.databinding.ActivityFinishBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the logo composed by the editor (EditActivity.logoBitmap); save writes it as a PNG in the
 * app's pictures folder, discard goes back to the editor.
 */
public class FinishActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFinishBinding binding = ActivityFinishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.logoPreview.setImageBitmap(EditActivity.logoBitmap);
        binding.btnSave.setOnClickListener(v -> saveLogo(EditActivity.logoBitmap));
        // Discard saves nothing and only finishes this activity.
        binding.btnDiscard.setOnClickListener(v -> finish());
    }

    private void saveLogo(Bitmap logo) {
        // File names differ only by the current time in milliseconds.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "logo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality argument of 100.
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, getString(R.string.saved_to, file.getAbsolutePath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // Open or write errors land here, after try-with-resources has already closed the
            // stream.
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
        }
    }
}
