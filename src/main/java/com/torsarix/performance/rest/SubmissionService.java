/*
 * Sends a batch of session reports to the Firehose stream named in the stored AWS configuration,
 * signing with Cognito credentials for the given identity. Each report is turned into JSON by the
 * custom serializer and queued in a disk-backed recorder under the cache directory, then
 * everything queued is submitted in one call. The outcome reaches the caller through
 * SubmissionResult, called once per request: onError or onSuccess.
 */
package com.torsarix.performance.rest;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.regions.Regions;
import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.gson.SessionReportImplSerializer;
import com.torsarix.performance.models.AwsConfigModel;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.utils.FonLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.List;

/**
 * Sends session reports, one JSON record each, to the Firehose stream of the downloaded
 * configuration. It blocks, so it runs off the main thread.
 */
public class SubmissionService {

    private static final String TAG = SubmissionService.class.getSimpleName();
    private static final String RECORDER_DIRECTORY = "performance_records";

    public interface SubmissionResult {
        void onSuccess(int successfullyProcessedReportsNum);

        void onError();
    }

    private static SubmissionService instance;

    private SubmissionService() {
    }

    public static synchronized SubmissionService getInstance() {
        if (instance == null) {
            instance = new SubmissionService();
        }
        return instance;
    }

    /**
     * Synchronized on the singleton, so only one submission at a time uses the shared recorder
     * directory.
     */
    public synchronized void submitSessionReports(Context context, String cognitoId, List<SessionReportImpl> sessionReports, SubmissionResult result) {
        AwsConfigModel awsConfigModel = DataBaseHelper.getAwsConfigModel();
        // Without a configuration, stream name or Cognito id, the method reports an error before
        // creating any credentials or recorder.
        if (awsConfigModel == null || awsConfigModel.stream_name == null || cognitoId == null) {
            FonLog.e(TAG, "No configuration to submit reports");
            result.onError();
            return;
        }
        Regions region = Regions.fromName(awsConfigModel.cognito_region);
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context.getApplicationContext(), cognitoId, region);
        // submitAllRecords sends whatever is queued in this directory, so records left from an
        // earlier run go out with this batch.
        KinesisFirehoseRecorder recorder = new KinesisFirehoseRecorder(new File(context.getCacheDir(), RECORDER_DIRECTORY), region, credentialsProvider);
        Gson gson = new GsonBuilder().registerTypeAdapter(SessionReportImpl.class, new SessionReportImplSerializer()).create();
        try {
            for (SessionReportImpl sessionReport : sessionReports) {
                recorder.saveRecord(gson.toJson(sessionReport, SessionReportImpl.class), awsConfigModel.stream_name);
            }
            recorder.submitAllRecords();
        } catch (Exception e) {
            FonLog.e(TAG, "submitSessionReports", e);
            // Clearing the queue on failure keeps a later call from sending these records again;
            // the caller still holds the report list.
            recorder.deleteAllRecords();
            result.onError();
            return;
        }
        // The count is the size of the input list; for example, 3 reports give onSuccess(3), and
        // an empty list gives onSuccess(0).
        result.onSuccess(sessionReports.size());
    }
}
