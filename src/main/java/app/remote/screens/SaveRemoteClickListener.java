package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.R;

import android.view.View;
import android.widget.Toast;

import com.aldenex.android.tvremote.remote.controller.Database.RemoteDatabase;
import com.aldenex.android.tvremote.remote.controller.SaveRemote;

import dao.RemoteDaoImpl;
import database.DatabaseProvider;
import database.RemoteInsertAdapter;
import sqlite.WritableDatabase;
import sqliteimpl.DatabaseWrapper;
import sqliteimpl.StatementWrapper;
import storage.SharedStatement;

/**
 * Codes 3 to 6 pick the top-row option (selectedIndex 1 to 4). Codes 0 and 7 to 10, plus the
 * default, pick the room name. Code 1 goes back, and code 2 saves.
 */
public final class SaveRemoteClickListener implements View.OnClickListener {
    public final int action;
    public final SaveRemote remote;

    public SaveRemoteClickListener(SaveRemote remote, int action) {
        this.action = action;
        this.remote = remote;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        SaveRemote remote = this.remote;
        switch (action) {
            case 0:
                // Each pick resets its row first, so only one item in the row stays highlighted.
                remote.resetBottomRowBackground();
                remote.binding.roomOffice.setBackgroundResource(2131231545);
                // themeName is stored as column 4 on save. Without a pick, it keeps whatever
                // SaveRemote started with.
                remote.themeName = "Office";
                break;
            case 1:
                remote.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                remote.onBackPressed();
                break;
            case 2:
                // An empty name is rejected with a toast, and nothing is written.
                if (!remote.binding.nameInput.getText().toString().isEmpty()) {
                    String tvName = remote.tvName;
                    String remoteName = remote.binding.nameInput.getText().toString();
                    String themeName = remote.themeName;
                    int selectedIndex = remote.selectedIndex;
                    String remoteIp = remote.remoteIp;
                    RemoteDaoImpl dao = ((RemoteDatabase) DatabaseProvider.getInstance(remote).database).remoteDao();
                    RemoteDatabase db = (RemoteDatabase) dao.database;
                    db.ensureNotMainThread();
                    WritableDatabase writable = db.helper.openWritable();
                    db.tracker.sync(writable);
                    ((DatabaseWrapper) writable).sqliteDatabase.beginTransaction();
                    // An exception in the insert skips setTransactionSuccessful before
                    // finishTransaction runs.
                    try {
                        SharedStatement insertAdapter = (RemoteInsertAdapter) dao.insertAdapter;
                        StatementWrapper statement = insertAdapter.acquire();
                        long id = 0;
                        try {
                            // Column order: 1 id (always 0 here), 2 remote name, 3 TV name, 4
                            // theme, 5 IP, 6 selected option. Null strings are bound as SQL NULL.
                            statement.bindLongValue(1, id);
                            if (remoteName == null) {
                                statement.bindNullValue(2);
                            } else {
                                statement.bindStringValue(2, remoteName);
                            }
                            if (tvName == null) {
                                statement.bindNullValue(3);
                            } else {
                                statement.bindStringValue(3, tvName);
                            }
                            if (themeName == null) {
                                statement.bindNullValue(4);
                            } else {
                                statement.bindStringValue(4, themeName);
                            }
                            if (remoteIp == null) {
                                statement.bindNullValue(5);
                            } else {
                                statement.bindStringValue(5, remoteIp);
                            }
                            statement.bindLongValue(6, selectedIndex);
                            statement.sqliteStatement.executeInsert();
                        } finally {
                            // release the shared statement
                            if (statement == insertAdapter.cachedStatement) {
                                // Only the cached shared statement is marked free for the next
                                // insert.
                                insertAdapter.inUse.set(false);
                            }
                        }
                        ((DatabaseWrapper) ((RemoteDatabase) dao.database).helper.openWritable()).sqliteDatabase.setTransactionSuccessful();
                    } finally {
                        ((RemoteDatabase) dao.database).finishTransaction();
                    }
                    // The toast and the close happen only after the transaction is finished.
                    Toast.makeText(remote, "Remote Saved", 0).show();
                    remote.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    remote.onBackPressed();
                } else {
                    Toast.makeText(remote, "Enter Remote Name!", 0).show();
                }
                break;
            case 3:
                remote.resetTopRowBackground();
                remote.binding.optionOne.setBackgroundResource(2131231545);
                // selectedIndex is stored as column 6 on save.
                remote.selectedIndex = 1;
                break;
            case 4:
                remote.resetTopRowBackground();
                remote.binding.optionTwo.setBackgroundResource(2131231545);
                remote.selectedIndex = 2;
                break;
            case 5:
                remote.resetTopRowBackground();
                remote.binding.optionThree.setBackgroundResource(2131231545);
                remote.selectedIndex = 3;
                break;
            case 6:
                remote.resetTopRowBackground();
                remote.binding.optionFour.setBackgroundResource(2131231545);
                remote.selectedIndex = 4;
                break;
            case 7:
                remote.resetBottomRowBackground();
                remote.binding.roomDefault.setBackgroundResource(2131231545);
                remote.themeName = "Default";
                break;
            case 8:
                remote.resetBottomRowBackground();
                remote.binding.roomBedroom.setBackgroundResource(2131231545);
                remote.themeName = "Bedroom";
                break;
            case 9:
                remote.resetBottomRowBackground();
                remote.binding.roomLivingRoom.setBackgroundResource(2131231545);
                remote.themeName = "Living Room";
                break;
            case 10:
                remote.resetBottomRowBackground();
                remote.binding.roomKitchen.setBackgroundResource(2131231545);
                remote.themeName = "Kitchen";
                break;
            // Any code above 10, or a negative code, selects "Dining Hall".
            default:
                remote.resetBottomRowBackground();
                remote.binding.roomDiningHall.setBackgroundResource(2131231545);
                remote.themeName = "Dining Hall";
                break;
        }
    }
}
