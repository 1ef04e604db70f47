/*
 * Callbacks for download lookups, one per kind of query: the full list of the user's downloads, or
 * a single row found by checksum.
 */
package com.app.knimbusnewapp.interfaces;

import com.app.knimbusnewapp.pojo.DownloadsDataEntity;

import java.util.List;

public interface FetchDownloadsDBServiceListener {

    // The user's downloads, newest first
    void onFetchDownloadsServiceSuccess(List<DownloadsDataEntity> downloadsDataEntities);

    // The download with the given checksum, or null when there is none
    void onFetchDownloadWithID(DownloadsDataEntity downloadsDataEntity);
}
