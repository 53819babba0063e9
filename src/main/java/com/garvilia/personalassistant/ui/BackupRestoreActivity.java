/*
 * Backs up the app database into a shareable file and restores it from a file the user picks or
 * another app shares. Export zips the database into the app's external Documents folder and copies
 * it through FileUtil.copyFile with FileUtil.BAK_HEADER into a .pabak file. That file is then
 * offered through a share chooser. Restore is gated on a user name and service-end time loaded
 * from the "userdetails" preferences, and on read-storage permission. The chosen Uri is kept in
 * mUri so the permission callback, picker callback and dialogs all act on the same file. Import
 * checks that zip entries stay inside the database folder, unzips over the database, then reports
 * to the caller.
 */
package com.garvilia.personalassistant.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.AppDatabase;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BackupRestoreActivity extends AppCompatActivity {
    private final String TAG = "example_log";
    /**
     * Request code that onRequestPermissionsResult matches to continue a restore after the user
     * answers.
     */
    private final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 2;
    private final int REQUEST_CODE_SELECT_FILE = 3;
    /**
     * Epoch milliseconds when the service ends, loaded from preferences. When unset it is 0, so
     * every time comparison treats the service as already ended.
     */
    private long mDateServiceEnd = 0;
    private String mUserName = "";
    private String mPassword = "";
    private long mDateClickListItem = 0;
    /**
     * Set when the launching intent's MIME type contains "application". A granted permission then
     * leads to the restore prompt for that Uri instead of the file picker.
     */
    private boolean mFromOtherApp = false;
    private Button mButtonRestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        // Must be assigned before loadPreference, which enables or disables this button.
        mButtonRestore = findViewById(R.id.button_restore);
        loadPreference();
        // Hides the note saying restore is for registered users while the service-end time is
        // still in the future.
        if (System.currentTimeMillis() < mDateServiceEnd)
            findViewById(R.id.textview_restore_for_registered_user).setVisibility(View.INVISIBLE);
        setTitle(R.string.data_backup_restore);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable backDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_goback);
        getSupportActionBar().setHomeAsUpIndicator(backDrawable);
        Intent mIntent = getIntent();
        // A launching intent may carry a file Uri. It is kept for showRestorePrompt and
        // showInvalidBakMessage.
        mUri = mIntent.getData();
        // Only intents with a type count as a restore request. A type without "application", such
        // as "text/plain", gets the invalid-file dialog right away.
        if (mIntent.getType() != null) {
            if (mIntent.getType().contains("application")) {
                mFromOtherApp = true;
                if (ContextCompat.checkSelfPermission(BackupRestoreActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showRestorePrompt();
                } else {
                    // If the user has already refused once, the rationale dialog is shown first.
                    // Its button issues the same permission request.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showPermissionRationaleMessage();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ_EXTERNAL_STORAGE);
                    }
                }
            } else
                showInvalidBakMessage();
        }

        findViewById(R.id.button_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportDatabase();
            }
        });
        findViewById(R.id.button_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses restore once the stored service-end time has passed, including when it
                // is 0. This check does not look at the user name.
                if (System.currentTimeMillis() > mDateServiceEnd) {
                    Toast.makeText(BackupRestoreActivity.this,
                            getString(R.string.data_restore_for_registered_user), Toast.LENGTH_LONG).show();
                    return;
                }
                if (ContextCompat.checkSelfPermission(BackupRestoreActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectDatabseFile();
                } else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showPermissionRationaleMessage();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ_EXTERNAL_STORAGE);
                    }
                }
            }
        });
    }


    /**
     * Shows a dialog, which cannot be cancelled, naming the file in mUri as not a valid backup.
     * The OK button only dismisses it.
     */
    private void showInvalidBakMessage() {
        String fileName = FileUtil.getFileName(mUri);
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(BackupRestoreActivity.this);
        mDialogBuilder.setTitle(R.string.app_name);
        mDialogBuilder.setMessage(fileName + " " + getString(R.string.is_invalid_backup_file));
        mDialogBuilder.setCancelable(false);
        mDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        mDialogBuilder.show();
    }

    private void showRestorePrompt() {
        // Restore is blocked for an empty user name or an expired service. The button's enabled
        // state in loadPreference instead requires more than two characters.
        if (mUserName.length() == 0 || System.currentTimeMillis() > mDateServiceEnd) {
            AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(BackupRestoreActivity.this);
            mDialogBuilder.setTitle(R.string.app_name);
            mDialogBuilder.setMessage(getString(R.string.data_restore_for_registered_user));
            mDialogBuilder.setCancelable(false);
            mDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            mDialogBuilder.show();
        } else {
            // Validates the file here because this path is also reached directly from an external
            // intent, before any picker has run.
            if (FileUtil.isValidBakFile(mUri)) {
                String fileName = FileUtil.getFileName(mUri);
                AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(BackupRestoreActivity.this);
                mDialogBuilder.setTitle("云帆管家重要提示");
                // The title and warning text are hard-coded rather than string resources. They
                // tell the user that restoring deletes all current data.
                mDialogBuilder.setMessage("您正在使用备份数据文件“" + fileName + "”还原数据，还原数据后现有数据将被全部删除，请谨慎操作。\n\n确定要还原数据吗?");
                mDialogBuilder.setCancelable(false);
                mDialogBuilder.setPositiveButton(R.string.continue_restore, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Runs the import on the UI thread when the user confirms. Cancel only
                        // dismisses the dialog.
                        importDatabase(mUri);
                    }
                });
                mDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                mDialogBuilder.show();
            } else {

                showInvalidBakMessage();
            }

        }

    }

    private void showPermissionRationaleMessage() {
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(BackupRestoreActivity.this);
        mDialogBuilder.setTitle(R.string.app_name);
        mDialogBuilder.setMessage(R.string.restore_request_read_external_storage);
        mDialogBuilder.setCancelable(false);
        // The neutral button issues the permission request again. The answer arrives in
        // onRequestPermissionsResult.
        mDialogBuilder.setNeutralButton(R.string.continue_restore, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ_EXTERNAL_STORAGE);
            }
        });
        mDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        mDialogBuilder.show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long dateClickListItem = System.currentTimeMillis();
        // Same one-second guard as the other activities. A click less than 1000 ms after the last
        // accepted one is dropped.
        if ((dateClickListItem - mDateClickListItem) < 1000)
            return false;
        mDateClickListItem = dateClickListItem;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this activity directly rather than going through onBackPressed.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_READ_EXTERNAL_STORAGE:
            {
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // mFromOtherApp decides whether to continue with the Uri that was shared in or
                    // to open the document picker.
                    if (mFromOtherApp) {
                        showRestorePrompt();
                    } else {
                        selectDatabseFile();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BackupRestoreActivity.this, R.string.read_store_rejected_message, Toast.LENGTH_LONG).show();
                        }
                    });

                }
                break;
            }
        }
    }

    /**
     * Deletes every file in the app's external Documents folder whose name contains
     * "personal-assistant". It runs before each export and after each import.
     */
    private void deleteBackupFiles() {
        File directory = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath());
        String [] files = directory.list();
        for (int i = 0 ; i < files.length; i++) {
            if (files[i].contains("personal-assistant")) {
                File temp = new File(directory, files[i]);
                temp.delete();
            }
        }
    }

    private void exportDatabase() {
        // Exports only when external storage is mounted. Otherwise it returns silently with no
        // message.
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return;
        }
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // Delete previously created backup files in application private directory
            deleteBackupFiles();
            // Create new backup file in application private directory,
            // then copy compressed database contents to backup file
            String[] sourceFiles = new String[1];
            // The yyyyMMdd-HH.mm.ss stamp tells apart backups made in different seconds. It also
            // goes into the share subject.
            String date = DateUtil.toDateString(System.currentTimeMillis(), "yyyyMMdd-HH.mm.ss");
            sourceFiles[0] = getDatabasePath(AppDatabase.DATABASE_NAME).getPath();
            String backupFilePath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + File.separator
                    + date + "_" + getString(R.string.app_name) + ".db";
            // The .pabak path is the zip path with ".db" swapped for ".pabak". For example,
            // "<stamp>_<app name>.db" becomes "<stamp>_<app name>.pabak".
            String targetFilePath = backupFilePath.replace(".db", ".pabak");;
            File backupFile = new File(backupFilePath);
            // Writes the zip first. The .pabak file is then produced from it through
            // FileUtil.copyFile with FileUtil.BAK_HEADER.
            FileUtil.zip(sourceFiles, backupFile.getPath());

            // Copy to pabak file
            in = new FileInputStream(backupFile);
            File targetFile = new File(targetFilePath);
            out = new FileOutputStream(targetFile);
            FileUtil.copyFile(in, out, FileUtil.BAK_HEADER);
            if (!targetFile.exists()) {
                Toast.makeText(this, R.string.failed_backup_can_not_copy_file, Toast.LENGTH_LONG).show();
                return;
            }

            // Call implicit intent to share the backup file
            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                        "com.garvilia.personalassistant.fileprovider", targetFile));
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intentShareFile.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(targetFile));
            }
            intentShareFile.setType("application/octet-stream");
            // setFlags replaces all earlier flags, which clears the read grant added above. That
            // is why the grant is added again on the next line.
            intentShareFile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "云帆管家备份 " + date);
            startActivity(Intent.createChooser(intentShareFile, getString(R.string.share_file)));

            // Records the time of this backup under the backup-reminder preference key.
            savePreference();

        } catch (IOException e) {
            Toast.makeText(this, R.string.failed_backup_can_not_copy_file, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Registered as a field so the launcher exists before the activity starts, which
     * registerForActivityResult requires. On RESULT_OK the picked Uri replaces mUri and is
     * validated before the prompt.
     */
    ActivityResultLauncher<Intent> mStartSelectFileActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent resultData = result.getData();
                        BackupRestoreActivity.this.mUri = resultData.getData();
                        if (FileUtil.isValidBakFile(mUri)) {
                            showRestorePrompt();
                        } else {
                            showInvalidBakMessage();
                        }
                    }
                }
            });

    private Uri mUri;
    /**
     * Opens the system document picker for octet-stream files. On API 26 and later it suggests
     * starting in the primary Download folder.
     */
    private void selectDatabseFile() {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/octet-stream");
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("content://com.android.externalstorage.documents/document/primary:Download"));
            }
            Intent chooser = Intent.createChooser(intent, "选择数据文件");
            mStartSelectFileActivityForResult.launch(chooser);
    }

    private void importDatabase(Uri sourceUri) {
        // Checked again even though every caller validates first, so a direct call still rejects a
        // bad file.
        if (!FileUtil.isValidBakFile(sourceUri)) {
            Toast.makeText(this, R.string.invalid_bak_file, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(sourceUri);
            File targetFile = getDatabasePath(AppDatabase.DATABASE_NAME);
            String date = DateUtil.toDateString(System.currentTimeMillis(), "yyyyMMdd-HH.mm.ss");
            String backupFilePath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + File.separator
                    + date + "_" + AppDatabase.DATABASE_NAME;
            File backupFile = new File(backupFilePath);
            // The source is first copied to a temporary file in the Documents folder, passing a
            // fixed header string to FileUtil.copyFile. The returned count is compared with this
            // file's length below.
            FileOutputStream out = new FileOutputStream(backupFile);
            long copyResult = FileUtil.copyFile(in, out, "504B0304");
            // Every zip entry must resolve inside the database folder before anything is unzipped.
            // This stops a name like "../x" from writing outside that folder.
            if (!isZipInsideFolder(backupFile, targetFile.getParentFile())) {
                Toast.makeText(this, R.string.restore_failed, Toast.LENGTH_LONG).show();
                deleteBackupFiles();
                return;
            }
            if (copyResult == backupFile.length()) {
                // Unzips into the database directory, which replaces the current database file.
                FileUtil.unzip(backupFilePath, targetFile.getParent() + File.separator);
                Toast.makeText(this, R.string.restore_successful, Toast.LENGTH_LONG).show();
                AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(BackupRestoreActivity.this);
                mDialogBuilder.setTitle(R.string.app_name);
                mDialogBuilder.setMessage(R.string.restore_successful);
                mDialogBuilder.setCancelable(false);
                mDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent mIntent = new Intent();
                        // Once the user acknowledges, returns RESULT_OK with an "exit" extra set
                        // to true and finishes.
                        mIntent.putExtra("exit", true);
                        BackupRestoreActivity.this.setResult(RESULT_OK, mIntent);
                        BackupRestoreActivity.this.finish();
                    }
                });
                mDialogBuilder.show();
            } else {
                Toast.makeText(this, R.string.restore_failed, Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.restore_failed, Toast.LENGTH_LONG).show();
        }

        // Removes the temporary copy after success, a count mismatch or an IOException. The early
        // return above does its own cleanup.
        deleteBackupFiles();
    }

    /**
     * Returns false as soon as any entry's canonical path falls outside folder. For example, with
     * folder /d/databases, entry "../x" resolves to /d/x, which lacks the prefix "/d/databases/".
     * The trailing separator keeps a sibling such as /d/databases2 from passing the prefix test.
     */
    private boolean isZipInsideFolder(File zipFile, File folder) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                if (!new File(folder, entry.getName()).getCanonicalPath().startsWith(base))
                    return false;
            }
        }
        return true;
    }

    /**
     * Reads the user name, password and service-end time. The restore button is enabled only when
     * the name has more than two characters and the service end is still in the future.
     */
    private void loadPreference() {
        SharedPreferences preferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        mUserName = preferences.getString(getString(R.string.preference_key_user_name), "");
        mPassword = preferences.getString(getString(R.string.preference_key_password), "");
        mDateServiceEnd = preferences.getLong(getString(R.string.preference_key_date_service_end), 0);
        if (mUserName.length() > 2) {
            if (System.currentTimeMillis() < mDateServiceEnd) {
                mButtonRestore.setEnabled(true);
            } else {
                mButtonRestore.setEnabled(false);
            }
        } else {
            mButtonRestore.setEnabled(false);
        }
    }

    private void savePreference() {
        SharedPreferences preferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(getString(R.string.preference_key_date_backup_remind), System.currentTimeMillis());
        // commit writes synchronously and returns only after the write finishes. This is unlike
        // apply.
        editor.commit();
    }

}
