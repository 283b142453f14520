/*
 * Home screen: two buttons start the editor and the privacy-policy screen through explicit
 * intents. Each return to the foreground sets NajTimAdManager.inApp to true.
 */
package com.example.logomaker.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.logomaker.databinding.ActivityMainBinding;
import com.example.logomaker.managers.NajTimAdManager;

/**
 * Home screen: start opens the editor, the privacy-policy link opens its screen.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnStart.setOnClickListener(v -> startActivity(new Intent(this, EditActivity.class)));
        binding.tvPrivacyPolicy.setOnClickListener(v -> startActivity(new Intent(this, PrivacyPolicyActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on coming back from the editor, which StartTest relies on before it checks the
        // counter.
        NajTimAdManager.inApp = true;
    }
}
