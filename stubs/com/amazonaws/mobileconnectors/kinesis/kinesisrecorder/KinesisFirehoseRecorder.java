// Stand-in for the AWS Kinesis Firehose recorder (aws-android-sdk-kinesis, not served): keeps records
// in a file under the given directory and sends them, SigV4-signed with the given credentials, to
// Firehose PutRecordBatch at https://firehose.<region>.amazonaws.com/ (the local replacement here).
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import android.util.Base64;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.regions.Regions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KinesisFirehoseRecorder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String RECORDS_FOLDER = "kinesis_firehose_recorder";
    private static final String RECORDS_FILE = "records";
    /** PutRecordBatch takes at most 500 records. */
    private static final int MAX_BATCH_RECORDS = 500;

    private final File recordsFile;
    private final Regions region;
    private final AWSCredentialsProvider credentialsProvider;

    public KinesisFirehoseRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        File folder = new File(directory, RECORDS_FOLDER);
        folder.mkdirs();
        this.recordsFile = new File(folder, RECORDS_FILE);
        this.region = region;
        this.credentialsProvider = credentialsProvider;
    }

    /** Keeps the record on disk for the delivery stream until submitAllRecords sends it. */
    public synchronized void saveRecord(String record, String streamName) {
        String line = streamName + "\t" + Base64.encodeToString(record.getBytes(UTF_8), Base64.NO_WRAP) + "\n";
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(recordsFile, true), UTF_8);
            try {
                writer.write(line);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new AmazonClientException("Error saving record", e);
        }
    }

    /**
     * Sends every kept record; the ones Firehose accepted are deleted, the ones it refused are kept.
     * Throws AmazonClientException (AmazonServiceException for an error answer) and then keeps all.
     */
    public void submitAllRecords() {
        List<String> sent = readLines();
        Map<String, List<String>> byStream = new LinkedHashMap<>();
        for (String line : sent) {
            int tab = line.indexOf('\t');
            String stream = line.substring(0, tab);
            if (!byStream.containsKey(stream)) {
                byStream.put(stream, new ArrayList<String>());
            }
            byStream.get(stream).add(line);
        }
        List<String> refused = new ArrayList<>();
        for (Map.Entry<String, List<String>> stream : byStream.entrySet()) {
            List<String> lines = stream.getValue();
            for (int from = 0; from < lines.size(); from += MAX_BATCH_RECORDS) {
                List<String> batch = lines.subList(from, Math.min(lines.size(), from + MAX_BATCH_RECORDS));
                refused.addAll(putRecordBatch(stream.getKey(), batch));
            }
        }
        synchronized (this) {
            // Records saved meanwhile were appended after the ones read above.
            List<String> lines = readLines();
            List<String> kept = new ArrayList<>(refused);
            kept.addAll(lines.subList(Math.min(sent.size(), lines.size()), lines.size()));
            writeLines(kept);
        }
    }

    /** Returns the lines of the records Firehose refused. */
    private List<String> putRecordBatch(String streamName, List<String> lines) {
        try {
            JSONArray records = new JSONArray();
            for (String line : lines) {
                records.put(new JSONObject().put("Data", line.substring(line.indexOf('\t') + 1)));
            }
            byte[] body = new JSONObject().put("DeliveryStreamName", streamName).put("Records", records)
                    .toString().getBytes(UTF_8);

            DefaultRequest<Void> request = new DefaultRequest<>("Firehose");
            // The host is always firehose.<region>.amazonaws.com, unlike the SDK recorder, which
            // takes each region's own endpoint domain (amazonaws.com.cn in the China regions).
            request.setEndpoint(URI.create("https://firehose." + region.getName() + ".amazonaws.com"));
            request.setResourcePath("/");
            request.setHttpMethod(HttpMethodName.POST);
            request.addHeader("X-Amz-Target", "Firehose_20150804.PutRecordBatch");
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
            request.setContent(new ByteArrayInputStream(body));
            AWS4Signer signer = new AWS4Signer();
            signer.setServiceName("firehose");
            signer.setRegionName(region.getName());
            signer.sign(request, credentialsProvider.getCredentials());

            // Each batch gets one attempt, so an IOException or error status aborts the whole
            // submit; the SDK recorder sends through AmazonKinesisFirehoseClient, which retries
            // failed requests as its client configuration sets.
            HttpURLConnection connection = (HttpURLConnection)
                    new URL(request.getEndpoint().toString() + "/").openConnection();
            try {
                // No connect or read timeout is set, so HttpURLConnection's default of 0 waits
                // without limit; the SDK client bounds both with the timeouts of its client
                // configuration.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    if (!"Host".equalsIgnoreCase(header.getKey())) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                String answer = in == null ? "" : readAll(in);
                if (status >= 400) {
                    throw serviceException(status, answer);
                }
                JSONArray responses = new JSONObject(answer).getJSONArray("RequestResponses");
                List<String> refused = new ArrayList<>();
                for (int i = 0; i < responses.length() && i < lines.size(); i++) {
                    if (responses.getJSONObject(i).has("ErrorCode")) {
                        refused.add(lines.get(i));
                    }
                }
                return refused;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            throw new AmazonClientException("Unable to submit records to " + streamName, e);
        }
    }

    private static AmazonServiceException serviceException(int status, String answer) {
        String type = null;
        String message = answer;
        try {
            JSONObject error = new JSONObject(answer);
            type = error.optString("__type", null);
            message = error.optString("message", error.optString("Message", answer));
        } catch (JSONException e) {
            // not JSON: the whole answer is the message
        }
        AmazonServiceException exception = new AmazonServiceException(message);
        exception.setStatusCode(status);
        exception.setErrorCode(type);
        exception.setServiceName("Firehose");
        return exception;
    }

    public synchronized long getDiskBytesUsed() {
        return recordsFile.length();
    }

    public synchronized void deleteAllRecords() {
        recordsFile.delete();
    }

    private synchronized List<String> readLines() {
        List<String> lines = new ArrayList<>();
        if (!recordsFile.exists()) {
            return lines;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(recordsFile), UTF_8));
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.isEmpty()) {
                        lines.add(line);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new AmazonClientException("Error reading records", e);
        }
        return lines;
    }

    private void writeLines(List<String> lines) {
        if (lines.isEmpty()) {
            recordsFile.delete();
            return;
        }
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(recordsFile, false), UTF_8);
            try {
                for (String line : lines) {
                    writer.write(line);
                    writer.write('\n');
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new AmazonClientException("Error saving records", e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
