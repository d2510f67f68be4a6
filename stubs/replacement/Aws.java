// Local replacement server (stand-in for the hosts the code names): the AWS calls of the SDKs.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The AWS services the SDKs reach through the AWS SDK and the Kinesis recorder:
 * <ul>
 * <li>Cognito identity (any region): GetId gives each identity pool's callers an identity id,
 * GetCredentialsForIdentity temporary credentials for a known identity id (400 otherwise);</li>
 * <li>S3: objects read from data/s3/&lt;bucket&gt;/&lt;key&gt; (404 NoSuchKey when missing), with the
 * ETag the client checks the download against; virtual-host (bucket.s3.amazonaws.com) and path style;</li>
 * <li>Kinesis Firehose (any region): PutRecord and PutRecordBatch to any delivery stream; the
 * received requests (ReplacementServer.received()) carry the base64 records.</li>
 * </ul>
 */
public final class Aws implements Area {

    private static final String AMZ_JSON = "application/x-amz-json-1.1";
    private static final long CREDENTIALS_SECONDS = 3600;
    /** The regions the SDKs choose (by the Cognito pool id) and the buckets the hosts file lists. */
    private static final String[] REGIONS = {"us-east-1", "us-west-1", "us-west-2", "eu-west-1"};
    private static final String[] BUCKETS = {"qoe-config"};

    /** Identity id -> identity pool id. */
    private final Map<String, String> identities = new ConcurrentHashMap<>();

    @Override
    public void register(Router r) {
        for (String region : REGIONS) {
            r.route("cognito-identity." + region + ".amazonaws.com", "POST", "/?", this::cognito);
            r.route("firehose." + region + ".amazonaws.com", "POST", "/?", this::firehose);
            r.route("s3-" + region + ".amazonaws.com", "GET", "/([^/]+)/(.+)", x -> s3Object(x, x.group(1), x.group(2)));
            r.route("s3." + region + ".amazonaws.com", "GET", "/([^/]+)/(.+)", x -> s3Object(x, x.group(1), x.group(2)));
        }
        r.route("s3.amazonaws.com", "GET", "/([^/]+)/(.+)", x -> s3Object(x, x.group(1), x.group(2)));
        for (String bucket : BUCKETS) {
            r.route(bucket + ".s3.amazonaws.com", "GET", "/(.+)", x -> s3Object(x, bucket, x.group(1)));
            for (String region : REGIONS) {
                r.route(bucket + ".s3-" + region + ".amazonaws.com", "GET", "/(.+)", x -> s3Object(x, bucket, x.group(1)));
            }
        }
    }

    private static void amzError(Exchange x, int status, String type, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("__type", type);
        error.addProperty("message", message);
        x.bytes(status, AMZ_JSON, error.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void cognito(Exchange x) throws IOException {
        String target = x.header("X-Amz-Target");
        JsonObject body = x.jsonObject();
        JsonObject answer = new JsonObject();
        if ("AWSCognitoIdentityService.GetId".equals(target)) {
            String poolId = body.has("IdentityPoolId") ? body.get("IdentityPoolId").getAsString() : "";
            int colon = poolId.indexOf(':');
            // Any pool id with text before a colon gets a fresh identity id, since no list of
            // pools is kept, whereas Cognito answers ResourceNotFoundException for an identity
            // pool that does not exist.
            if (colon <= 0) {
                amzError(x, 400, "ValidationException", "Invalid IdentityPoolId");
                return;
            }
            String identityId = poolId.substring(0, colon) + ":" + UUID.randomUUID();
            identities.put(identityId, poolId);
            answer.addProperty("IdentityId", identityId);
        } else if ("AWSCognitoIdentityService.GetCredentialsForIdentity".equals(target)) {
            String identityId = body.has("IdentityId") ? body.get("IdentityId").getAsString() : "";
            if (!identities.containsKey(identityId)) {
                amzError(x, 400, "ResourceNotFoundException", "Identity '" + identityId + "' not found.");
                return;
            }
            JsonObject credentials = new JsonObject();
            // The key, secret and session token are random strings, unlike Cognito's real
            // temporary AWS credentials; no route in this file checks a request signature, so they
            // are never verified.
            credentials.addProperty("AccessKeyId", "ASIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
            credentials.addProperty("SecretKey", UUID.randomUUID().toString());
            credentials.addProperty("SessionToken", UUID.randomUUID().toString());
            credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + CREDENTIALS_SECONDS);
            answer.addProperty("IdentityId", identityId);
            answer.add("Credentials", credentials);
        } else {
            amzError(x, 400, "UnknownOperationException", String.valueOf(target));
            return;
        }
        x.bytes(200, AMZ_JSON, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void firehose(Exchange x) throws IOException {
        String target = x.header("X-Amz-Target");
        JsonObject body = x.jsonObject();
        // Any delivery stream name is accepted here, whereas Firehose answers
        // ResourceNotFoundException for a stream that does not exist.
        if (!body.has("DeliveryStreamName")) {
            amzError(x, 400, "ValidationException", "DeliveryStreamName is required");
            return;
        }
        JsonObject answer = new JsonObject();
        if ("Firehose_20150804.PutRecordBatch".equals(target)) {
            JsonArray records = body.has("Records") ? body.getAsJsonArray("Records") : new JsonArray();
            JsonArray responses = new JsonArray();
            for (JsonElement ignored : records) {
                JsonObject response = new JsonObject();
                response.addProperty("RecordId", UUID.randomUUID().toString());
                responses.add(response);
            }
            // Every record is reported as stored, whatever the batch size, whereas Firehose
            // rejects a batch of more than 500 records and can report individual records as
            // failed.
            answer.addProperty("FailedPutCount", 0);
            answer.addProperty("Encrypted", false);
            answer.add("RequestResponses", responses);
        } else if ("Firehose_20150804.PutRecord".equals(target)) {
            answer.addProperty("RecordId", UUID.randomUUID().toString());
            answer.addProperty("Encrypted", false);
        } else {
            amzError(x, 400, "UnknownOperationException", String.valueOf(target));
            return;
        }
        x.bytes(200, AMZ_JSON, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void s3Object(Exchange x, String bucket, String key) throws IOException {
        byte[] object = ReplacementServer.dataBytes("s3/" + bucket + "/" + key);
        if (object == null) {
            String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key><RequestId>"
                    + UUID.randomUUID() + "</RequestId></Error>";
            x.bytes(404, "application/xml", error.getBytes(StandardCharsets.UTF_8));
            return;
        }
        x.setHeader("ETag", "\"" + md5Hex(object) + "\"");
        x.bytes(200, "application/octet-stream", object);
    }

    private static String md5Hex(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
