/*
 * Lets the user pick the language code "en" or "mr" on a screen bound to a LanguageViewModel
 * through data binding. A tap on either choice stores the code under
 * "Locale.Helper.Selected.Language" in the "local_helper" preferences, then navigateToHome records
 * that selection is done, queues an UploadPreferencesTask on the AppExecutors executor and starts
 * HomeActivity. When the "status" extra is true or absent and the stored
 * keyLanguageSelectionStatus is already false, onCreate skips the picker and goes straight to
 * home. settingsActivity passes "status" false, so the picker stays on screen there.
 */
package com.example.calendaradbapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;

import com.example.calendaradbapp.components.HomeActivity;
import com.marathi.calendars.R;

import app.databinding.LanguageViewModel;
import app.ui.binding.LanguageSelectionBinding;
import app.databinding.prefs.PrefsManager;
import app.horoscope.sdk.AppExecutors;
import calendar.sync.core.upload.SyncManager;
import calendar.sync.core.upload.UploadPreferencesTask;

public class LanguageSelectionActivity extends AppCompatActivity {
    public LanguageViewModel viewModel;

    public ProgressDialog progressDialog;

    public LanguageSelectionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place when the window and the
        // layout are built.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // inflate the layout and bind it with the default binding component
        DataBindingComponent bindingComponent = DataBindingUtil.sDefaultComponent;
        setContentView(R.layout.activity_language_selection);
        // The binding is found from the children of the content root: a single child is bound on
        // its own, and several are passed as an array. Both calls name
        // activity_language_selection, so the mapper returns the binding class that the cast to
        // LanguageSelectionBinding below expects.
        ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        int childCount = contentView.getChildCount();
        ViewDataBinding viewDataBinding;
        if (childCount == 1) {
            View child = contentView.getChildAt(childCount - 1);
            viewDataBinding = DataBindingUtil.sMapper.getDataBinder(bindingComponent, child, R.layout.activity_language_selection);
        } else {
            View[] children = new View[childCount];
            for (int index = 0; index < childCount; index++) {
                children[index] = contentView.getChildAt(index);
            }
            viewDataBinding = DataBindingUtil.sMapper.getDataBinder(bindingComponent, children, R.layout.activity_language_selection);
        }
        binding = (LanguageSelectionBinding) viewDataBinding;
        //setting view model to view
        viewModel = new LanguageViewModel();
        binding.setViewModel(viewModel);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // A missing extra counts as true, so an ordinary launch may skip the picker.
        boolean status = getIntent().getBooleanExtra("status", true);
        if (status) {
            PrefsManager prefs = PrefsManager.getInstance(this);
            // The default of true means that when nothing is stored yet, as on a first run, the
            // picker is shown. navigateToHome writes false, and later launches then go directly to
            // home.
            if (!prefs.preferences.getBoolean(prefs.keyLanguageSelectionStatus, true)) {
                navigateToHome();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed, so its window is not
        // left attached to a dead activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The saved language is applied to the new base context before super, so this screen's
        // strings resolve in that language.
        AppUtils.applySavedLanguage(newBase);
        super.attachBaseContext(newBase);
    }


    public void onClick(View view) {
        String selectedLanguage;
        // Only tv_en and tv_mr lead to saveLanguage. iv_close finishes without saving, and any
        // other id is ignored.
        if (view.getId() == R.id.tv_en) {
            selectedLanguage = "en";
            Log.e("in", "tv_en");
        } else if (view.getId() == R.id.tv_mr) {
            selectedLanguage = "mr";
        } else {
            if (view.getId() == R.id.iv_close) {
                finish();
            }
            return;
        }
        saveLanguage(selectedLanguage);
    }

    public void saveLanguage(String language) {
        // The dialog is not dismissed here; it goes away in onDestroy after navigateToHome
        // finishes the activity.
        progressDialog.show();
        Context context = LanguageSelectionActivity.this;
        // On Android N and above the preference is written in device-protected storage, and any
        // existing "local_helper" file is moved there first. A failed move is only logged, and the
        // write below still goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For devices running Android N and above
            context = createDeviceProtectedStorageContext();
            if (!context.moveSharedPreferencesFrom(LanguageSelectionActivity.this, "local_helper")) {
                Log.w("local_helper", "Failed to migrate shared preferences.");
            }
        }
        SharedPreferences preferences = context.getSharedPreferences("local_helper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        // apply writes asynchronously, and the new value is already visible in memory when
        // HomeActivity starts.
        editor.apply();
        navigateToHome();
    }

    public final void navigateToHome() {
        PrefsManager prefs = PrefsManager.getInstance(this);
        // This false value is what the check in onCreate reads on later launches.
        prefs.preferences.edit().putBoolean(prefs.keyLanguageSelectionStatus, false).apply();
        SyncManager syncManager = SyncManager.getInstance();
        AppExecutors.getInstance().executor.execute(new UploadPreferencesTask(syncManager, LanguageSelectionActivity.this));
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing removes the picker, so back from HomeActivity does not return to it.
        finish();
    }
}
