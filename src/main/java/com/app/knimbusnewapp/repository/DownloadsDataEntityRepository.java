/*
 * Wraps the downloads DAO so that inserts, lookups and deletes run on AsyncTask background threads
 * instead of the caller's thread. Each public method starts a fresh task and returns at once.
 * Results come back later through listener callbacks on the UI thread, not as return values. Which
 * listeners exist depends on the constructor used; when one is missing, its task drops the result.
 * Deletes report nothing back.
 */
package com.app.knimbusnewapp.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.app.knimbusnewapp.dao.DownloadsDataEntityDao;
import com.app.knimbusnewapp.interfaces.FetchDownloadsDBServiceListener;
import com.app.knimbusnewapp.interfaces.InsertDBListener;
import com.app.knimbusnewapp.persistence.KnimbusRoomDatabase;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;

import java.util.List;

public class DownloadsDataEntityRepository {

    /**
     * Taken from the shared database instance and handed to every task this repository starts.
     */
    private DownloadsDataEntityDao downloadsDataEntityDao;
    /**
     * Receives both kinds of fetch result; it is null after the one-argument constructor, so fetch
     * results are then discarded.
     */
    private FetchDownloadsDBServiceListener listener;
    /**
     * Set only by the three-argument constructor; otherwise insert row ids are never reported.
     */
    private InsertDBListener insertDBListener;

    public DownloadsDataEntityRepository(Application application) {
        KnimbusRoomDatabase db = KnimbusRoomDatabase.getDatabase(application);
        downloadsDataEntityDao = db.downloadsDataEntityDao();
    }

    public DownloadsDataEntityRepository(Application application, FetchDownloadsDBServiceListener listener, InsertDBListener insertDBListener) {
        KnimbusRoomDatabase db = KnimbusRoomDatabase.getDatabase(application);
        downloadsDataEntityDao = db.downloadsDataEntityDao();
        this.insertDBListener = insertDBListener;
        this.listener = listener;
    }

    public DownloadsDataEntityRepository(Application application, FetchDownloadsDBServiceListener listener) {
        KnimbusRoomDatabase db = KnimbusRoomDatabase.getDatabase(application);
        downloadsDataEntityDao = db.downloadsDataEntityDao();
        this.listener = listener;
    }

    /**
     * The row id returned by the DAO arrives later through onInsertCallback, and only if an insert
     * listener was supplied.
     */
    public void insert(DownloadsDataEntity downloadsDataEntity) {
        new InsertAsyncTask(downloadsDataEntityDao).execute(downloadsDataEntity);
    }

    /**
     * The userId is passed unchanged to the DAO query; the list arrives through
     * onFetchDownloadsServiceSuccess.
     */
    public void getDownloadsDataEntity(String userId) {
        new GetDataAsyncTask(downloadsDataEntityDao).execute(userId);
    }

    /**
     * The matching entity arrives through onFetchDownloadWithID, the listener method kept separate
     * from the list fetch.
     */
    public void getDownloadsDataEntityWithId(String checksum) {
        new GetDataWithIdAsyncTask(downloadsDataEntityDao).execute(checksum);
    }

    /**
     * No callback exists for deletes, so callers cannot learn when the row is gone.
     */
    public void deleteDownload(DownloadsDataEntity deleteDownloadsDataEntity) {
        new DeleteAsyncTask(downloadsDataEntityDao).execute(deleteDownloadsDataEntity);
    }

    /**
     * class for Adding Downloaded Data
     * to Roomdb
     */
    private class InsertAsyncTask extends AsyncTask<DownloadsDataEntity, Void, Long> {

        /**
         * The task is an inner, non-static class so that onPostExecute can read the enclosing
         * repository's listener fields.
         */
        private DownloadsDataEntityDao mAsyncTaskDao;

        InsertAsyncTask(DownloadsDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Long doInBackground(final DownloadsDataEntity... params) {
            // Only the first argument is used; any further entities passed to execute are ignored.
            return mAsyncTaskDao.insert(params[0]);
        }

        @Override
        protected void onPostExecute(Long rowid) {
            // Runs on the UI thread after doInBackground, so the listener can touch views
            // directly.
            super.onPostExecute(rowid);

            if (insertDBListener != null) {
                insertDBListener.onInsertCallback(rowid);
            }
        }
    }

    /**
     * fetch saved downloaded data
     */
    private class GetDataAsyncTask extends AsyncTask<String, Void, List<DownloadsDataEntity>> {

        private DownloadsDataEntityDao mAsyncTaskDao;

        GetDataAsyncTask(DownloadsDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected List<DownloadsDataEntity> doInBackground(final String... params) {
            // Runs off the main thread because Room refuses queries on it by default.
            return mAsyncTaskDao.getDownloadsDataEntityWithQuery(params[0]);
        }

        @Override
        protected void onPostExecute(List<DownloadsDataEntity> data) {
            super.onPostExecute(data);


            if (listener != null)
                listener.onFetchDownloadsServiceSuccess(data);
        }
    }

    /**
     * fetch saved downloaded data based on checksum
     */
    private class GetDataWithIdAsyncTask extends AsyncTask<String, Void, DownloadsDataEntity> {

        private DownloadsDataEntityDao mAsyncTaskDao;

        GetDataWithIdAsyncTask(DownloadsDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected DownloadsDataEntity doInBackground(final String... params) {
            return mAsyncTaskDao.getDownloadsDataEntityWithId(params[0]);
        }

        @Override
        protected void onPostExecute(DownloadsDataEntity data) {
            super.onPostExecute(data);
            if (listener != null)
                listener.onFetchDownloadWithID(data);
        }
    }

    /**
     * Deletes a downloaded data entry from DB.
     */
    private class DeleteAsyncTask extends AsyncTask<DownloadsDataEntity, Void, Void> {

        private DownloadsDataEntityDao mAsyncTaskDao;

        DeleteAsyncTask(DownloadsDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final DownloadsDataEntity... params) {
            // Nothing follows the delete; the task returns null because its result type is Void.
            mAsyncTaskDao.delete(params[0]);
            return null;
        }
    }

}
