/*
 * Runs one of three deferred jobs chosen by a mode number fixed at construction. Modes 0 and 1
 * hand a video id and episode number to a static method on one of two strategy manager classes;
 * any other mode loads a saved play record for that episode from the local SQLite database and
 * reports it to a callback. The lookup holds the shared database helper's lock while it builds the
 * query, updates the last-play flag, reads the cursor and closes the database, and it calls the
 * callback only after releasing that lock.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ss.ttvideoengine.strategy.IStrategyManager;
import com.ss.ttvideoengine.strategy.StrategyManager1;
import com.ss.ttvideoengine.strategy.StrategyManager2;

import j.drama.play.jowosdk.entity.DramaPlay;
import j.drama.play.jowosdk.sdk.Result;

public final class DramaPlayQueryTask implements Runnable {

    /**
     * Selects the branch in run: 0 and 1 go to the strategy managers, and every other value runs
     * the database lookup.
     */
    public final int mode;

    /**
     * Holds either the strategy manager or the result callback; run casts it according to mode, so
     * a mismatched pair fails with ClassCastException.
     */
    public final Object target;
    public final int vid;
    public final int dramaNum;

    /**
     * Stores mode as given, so the caller must pass 0 or 1 together with a matching manager type
     * for run to reach the strategy code.
     */
    public DramaPlayQueryTask(IStrategyManager strategyManager, int first, int second, int mode) {
        this.mode = mode;
        this.target = strategyManager;
        this.vid = first;
        this.dramaNum = second;
    }

    /**
     * Always sets mode 2, which run handles in its default branch as the database lookup.
     */
    public DramaPlayQueryTask(PlayHistory playHistory, int vid, int dramaNum, DramaInfoCallback dramaInfoCallback) {
        this.mode = 2;
        this.vid = vid;
        this.dramaNum = dramaNum;
        this.target = dramaInfoCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                StrategyManager1.m((StrategyManager1) this.target, this.vid, this.dramaNum);
                return;
            case 1:
                StrategyManager2.h((StrategyManager2) this.target, this.vid, this.dramaNum);
                return;
            default:
                int vid = this.vid;
                int dramaNum = this.dramaNum;
                DramaInfoCallback dramaInfoCallback = (DramaInfoCallback) this.target;
                DatabaseHelperProvider dbHelper = DatabaseHelperProvider.getInstance(JowoSdk.application);
                DramaPlay dramaPlay = null;
                // Locking on the helper keeps the query, the last-play updates and the database
                // close from interleaving with other code that locks the same helper.
                synchronized (dbHelper) {
                    String sb;
                    // With a positive episode number the row is found by its composite id, for vid
                    // 12 and dramaNum 3 the id '12_3'; otherwise the id is built the same way, for
                    // example '12_0', and the row must also have lastplay equal to 1.
                    if (dramaNum > 0) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(vid);
                        sb2.append("_");
                        sb2.append(dramaNum);
                        String str2 = sb2.toString();
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("SELECT  *  from videoplay");
                        sb3.append(" inner join   videoinfo  ");
                        sb3.append(" on videoplay.");
                        sb3.append("id");
                        sb3.append(" = '");
                        sb3.append(str2);
                        sb3.append("' and videoinfo.");
                        sb3.append("vid");
                        sb3.append(" = '");
                        sb3.append(vid);
                        sb3.append("'");
                        sb = sb3.toString();
                        // Passes 0 here before the query runs; the same call with 1 follows only
                        // when the query returns at least one row.
                        dbHelper.setLastPlay(vid, 0, dramaNum);
                    } else {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(vid);
                        sb4.append("_");
                        sb4.append(dramaNum);
                        String str3 = sb4.toString();
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("SELECT  *  from videoplay");
                        sb5.append(" inner join   videoinfo  ");
                        sb5.append(" on videoplay.");
                        sb5.append("id");
                        sb5.append(" = '");
                        sb5.append(str3);
                        sb5.append("' and videoinfo.");
                        sb5.append("vid");
                        sb5.append(" = '");
                        sb5.append(vid);
                        sb5.append("' and ");
                        sb5.append("lastplay");
                        sb5.append("= '1' ");
                        sb = sb5.toString();
                    }
                    SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
                    if (readableDatabase == null) {
                        if (SdkConfig.debug) {
                            Log.d("JOWOSdk", "db#db is null");
                        }
                    } else {
                        DramaPlay dramaPlay2 = new DramaPlay();
                        Cursor rawQuery = null;
                        // An empty result leaves dramaPlay null; a failed query still hands back the empty entity.
                        boolean keepResult = false;
                        try {
                            rawQuery = readableDatabase.rawQuery(sb, null);
                            if (rawQuery != null && rawQuery.getCount() > 0) {
                                // Each row overwrites the same entity, so when several rows match,
                                // the values of the last row are kept.
                                while (rawQuery.moveToNext()) {
                                    dramaPlay2.setVid(rawQuery.getInt(rawQuery.getColumnIndex("vid")));
                                    dramaPlay2.setDramaNum(rawQuery.getInt(rawQuery.getColumnIndex("dramanum")));
                                    dramaPlay2.setLanguage(rawQuery.getString(rawQuery.getColumnIndex("language")));
                                    dramaPlay2.setFileId(rawQuery.getString(rawQuery.getColumnIndex("fileid")));
                                    dramaPlay2.setExpireTime(rawQuery.getLong(rawQuery.getColumnIndex("expiretime")));
                                    dramaPlay2.setSaveTime(rawQuery.getLong(rawQuery.getColumnIndex("savetime")));
                                    dramaPlay2.setPlayerSign(rawQuery.getString(rawQuery.getColumnIndex("playersign")));
                                    dramaPlay2.setVid(dramaPlay2.getVid());
                                    dramaPlay2.setDramaCount(rawQuery.getInt(rawQuery.getColumnIndex("dramaCount")));
                                    dramaPlay2.setDescription(rawQuery.getString(rawQuery.getColumnIndex("description")));
                                    dramaPlay2.setName(rawQuery.getString(rawQuery.getColumnIndex("name")));
                                    dramaPlay2.setCover(rawQuery.getString(rawQuery.getColumnIndex("cover")));
                                    dramaPlay2.setCoverHor(rawQuery.getString(rawQuery.getColumnIndex("extra1")));
                                    dramaPlay2.setIsDubbing(rawQuery.getInt(rawQuery.getColumnIndex("isDubbing")));
                                }
                                if (dramaNum > 0) {
                                    dbHelper.setLastPlay(vid, 1, dramaNum);
                                }
                                keepResult = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            keepResult = true;
                        } catch (Throwable th) {
                            // Only throwables that are not Exceptions reach this branch; the
                            // cursor and database are closed before it propagates.
                            if (rawQuery != null) {
                                rawQuery.close();
                            }
                            readableDatabase.close();
                            throw th;
                        }
                        // The normal and Exception paths both close the cursor and then the
                        // database, so each lookup reopens it through getReadableDatabase.
                        if (rawQuery != null) {
                            rawQuery.close();
                        }
                        readableDatabase.close();
                        if (keepResult) {
                            dramaPlay = dramaPlay2;
                        }
                    }
                }
                Result result;
                // Success needs a loaded entity whose player sign and file id are both non-empty;
                // otherwise the caller gets code 1002, including when the database was null or no
                // row matched.
                if (dramaPlay != null && !StringUtils.isEmpty(dramaPlay.getPlayerSign()) && !StringUtils.isEmpty(dramaPlay.getFileId())) {
                    PlayHistory.recordPlay(vid, dramaNum);
                    result = new Result(0, "OK", dramaPlay);
                } else {
                    result = new Result(1002, "request fail, network code:  -20001");
                }
                // Runs outside the synchronized block, so a slow callback does not hold the
                // helper's lock.
                dramaInfoCallback.result(result);
                return;
        }
    }
}
