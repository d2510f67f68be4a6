/*
 * Buffers analytics records on disk with the Kinesis Firehose recorder and uploads them, using
 * Cognito credentials whose region is inferred from the identity pool id. saveRecord writes one
 * record string to the stream named at construction. submitDataToAmazon later uploads everything
 * stored so far on a background thread. A failure in either step deletes all stored records, so
 * nothing failed is retried from this store.
 */
package com.torsarix.sdk.manager.firehose;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder;
import com.amazonaws.regions.Regions;
import com.torsarix.connectivity.android.util.log.FonLog;

import java.io.File;

public class FirehoseDatasource {

    private static final Class LOG_CLASS = FirehoseDatasource.class;
    private static final String LOG_TAG = FirehoseDatasource.class.getSimpleName();


    private String streamName;
    private KinesisFirehoseRecorder mKinesisFirehoseRecorder;

    FirehoseDatasource(Context context, String streamName, String cognitoIdentityPoolId) {
        this.streamName = streamName;
        // Pending records live under the app cache directory.
        File directory = context.getCacheDir();
        Regions cognitoRegion = getCognitoRegion(cognitoIdentityPoolId);
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context,                 /* Context */
                cognitoIdentityPoolId,   /* Identity Pool ID */
                cognitoRegion            /* Region for the identity pool */
        );
        this.mKinesisFirehoseRecorder = new KinesisFirehoseRecorder(directory, cognitoRegion, credentialsProvider);
    }


    /**
     * Looks for the region name inside the pool id, checking us-west-2 before eu-west-1. For
     * example, a pool id beginning "eu-west-1:" gives EU_WEST_1, and one naming neither gets
     * DEFAULT_REGION.
     */
    private Regions getCognitoRegion(String CognitoArn) {
        if ( CognitoArn.contains(Regions.US_WEST_2.getName()) ) {
            return Regions.US_WEST_2;
        }else if ( CognitoArn.contains(Regions.EU_WEST_1.getName() ) ) {
            return Regions.EU_WEST_1;
        }
        return Regions.DEFAULT_REGION;
    }


    /**
     * Returns -1 when there is no recorder; the value only feeds the submit log message.
     */
    private long getStorageBytesUsed() {
        if (this.mKinesisFirehoseRecorder != null) {
            return this.mKinesisFirehoseRecorder.getDiskBytesUsed();
        }
        return -1L;
    }


    /**
     * Returns false when there is no recorder or the save throws; in the latter case every stored
     * record is discarded.
     */
    boolean saveRecord(String record) {
        boolean success = false;

        if (this.mKinesisFirehoseRecorder != null) {
            try {
                this.mKinesisFirehoseRecorder.saveRecord(record, this.streamName);
                FonLog.printDebug(LOG_CLASS, LOG_TAG, "Firehose record saved");
                success = true;
            } catch (Exception e) {
                mKinesisFirehoseRecorder.deleteAllRecords();
                FonLog.printError(LOG_CLASS, LOG_TAG, e.toString(), e);
            }
        }

        return success;
    }



    /**
     * The callback runs on the new worker thread, not the caller's thread. A null callback is
     * skipped on that thread.
     */
    void submitDataToAmazon(final OnSubmitDataCompleted callback) {
        if (this.mKinesisFirehoseRecorder != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Read before submitAllRecords so the log reports the size that was
                        // pending.
                        long bytesUsed = getStorageBytesUsed();
                        mKinesisFirehoseRecorder.submitAllRecords();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        FonLog.printDebug(LOG_CLASS, LOG_TAG, bytesUsed + " bytes analytics events submitted");

                    } catch (Exception e) {
                        mKinesisFirehoseRecorder.deleteAllRecords();
                        FonLog.printError(LOG_CLASS, LOG_TAG, e.toString());
                        if (callback != null) {
                            callback.onError(new AmazonClientException(e));
                        }
                    }
                }
            }).start();
        } else {
            callback.onError(new AmazonClientException("Kinesis Firehose Recorder not initialized"));
        }
    }


    public interface OnSubmitDataCompleted {
        void onSuccess();
        void onError(AmazonClientException ace);
    }
}
