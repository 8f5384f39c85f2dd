/*
 * Runs one small task per instance, picked by an opcode and given two payloads with no fixed type.
 * run() switches on the opcode, casts `target` and `argument` to the types that branch expects,
 * and carries the task out on the calling thread. The tasks cover several areas: refreshing the
 * camera list, closing session resources, audio source state changes, reading and writing RTSP
 * messages, forwarding results or errors to reply handlers, and removing listeners or callbacks
 * from collections. Opcode 5 is the largest branch and keeps RTSP client state across messages:
 * the pending-request map, the state code, the URI, credentials and the keep-alive task. The
 * fields are final, so state is shared only through the objects passed in.
 */
package app.dispatch;

import android.media.ImageWriter;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Surface;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;

// Runs one of several small tasks, chosen by the opcode given at construction, on the two stored payloads.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); values outside 0 to 28 fall through to the default branch,
     * which removes a recording listener.
     */
    public final int opcode;
    /**
     * First payload, usually the object the task acts on; its runtime type must match what the
     * chosen opcode casts it to, or run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Second payload, such as a completer, a listener, a message or a value to deliver; its
     * expected type also depends on the opcode.
     */
    public final Object argument;

    /**
     * Builds the opcode 6 task, which writes `data` to the writer's output stream when run.
     */
    public DispatchRunnable(rtsp.RtspMessageWriter writer, byte[] data, List list) {
        this.opcode = 6;
        this.target = writer;
        this.argument = data;
    }

    /**
     * Pushes the stored update to the observer held in `argument`; opcode 16 does the same with a
     * TimelineUpdate in place of a CameraUpdate.
     */
    private final void deliverCameraUpdate() {
        camera2.CameraUpdate update = (camera2.CameraUpdate) target;
        ((cameraimpl.DataObserver) argument).onNewData(update);
    }

    private final void notifySessionListener() {
        ((camera2.SessionListener) target).onSessionEvent((camera2.SessionEvent) argument);
    }

    /**
     * Attaches a buffer provider to an audio source, but only while the source's state allows it.
     */
    private final void attachBufferProvider() {
        audio.AudioSource outer = (audio.AudioSource) target;
        recording.BufferProvider bufferProvider = (recording.BufferProvider) argument;
        // The state enum is compared by ordinal: 0 and 1 accept a new provider, 2 only logs a
        // warning, and any higher ordinal does nothing.
        int currentState = Enums.ordinal(outer.state);
        if (currentState != 0 && currentState != 1) {
            if (currentState == 2) {
                Warnings.warn("AudioSource is released");
                return;
            }
        } else if (outer.bufferProvider != bufferProvider) {
            outer.setBufferProvider(bufferProvider);
        }
    }

    /**
     * Stops and releases an audio source and resolves `completer` once the release steps have run.
     */
    private final void releaseAudioSource() {
        audio.AudioSource outer = (audio.AudioSource) target;
        futures.ResultCompleter completer = (futures.ResultCompleter) argument;
        try {
            int currentState = Enums.ordinal(outer.state);
            // Only sources in state ordinal 0 or 1 are torn down; for any other state the
            // completer is still resolved with null below.
            if (currentState == 0 || currentState == 1) {
                outer.setBufferProvider(null);
                // Marks the stream stopped before the worker is released and reading stops.
                outer.stream.stopped.getAndSet(true);
                audio.AudioStreamWorker encoderOutputManager = outer.worker;
                // getAndSet returns the old flag, so only the first caller to see `released` false
                // schedules the worker's task; later calls skip it.
                if (!encoderOutputManager.released.getAndSet(true)) {
                    encoderOutputManager.executor.execute(new audio.AudioStreamTask(encoderOutputManager, 3));
                }
                // Reading stops and the state moves to 3 after the provider is detached and the
                // worker release is queued, so a later call sees a state outside 0 and 1 and skips
                // the teardown.
                outer.stopReading();
                outer.setState(3);
            }
            // Resolved with null on both paths, including when the source was not in a releasable
            // state; any Throwable thrown above goes to the completer instead.
            completer.set(null);
        } catch (Throwable uncaught) {
            completer.setException(uncaught);
        }
    }

    /**
     * Copies the recorder's current amplitude onto the VideoRecorder held by the argument; each
     * run overwrites the previous value.
     */
    private final void publishAudioAmplitude() {
        audio.AudioSource recorder = (audio.AudioSource) target;
        io.flutter.plugin.editing.h_2 amplitudeOwner = (io.flutter.plugin.editing.h_2) argument;
        double amplitude = recorder.audioAmplitude;
        ((video.VideoRecorder) amplitudeOwner.q).audioAmplitude = amplitude;
    }

    /**
     * Logs every error passed in, but forwards it to the error consumer only when it is an
     * AudioSourceError.
     */
    private final void reportAudioError() {
        io.flutter.plugin.editing.h_2 outer = (io.flutter.plugin.editing.h_2) target;
        Throwable captureError = (Throwable) argument;
        support.Diagnostics.logWarning("Recorder", "Error occurred after audio source started.", captureError);
        if (captureError instanceof audio.AudioSourceError) {
            ((consumers.ErrorConsumer) outer.p).accept(captureError);
        }
    }

    private final void deliverValue() {
        ((mediautil.ValueConsumer) target).accept(argument);
    }

    private final void handleResponse() {
        ((channel.ResponseHandler) target).handle((message.Response) argument);
    }

    /**
     * Posts a task for the recording callback to the given executor.
     */
    private final void postRecordingCallback() {
        Executor outerExecutor = (Executor) target;
        recording.RecordingCallback outer = (recording.RecordingCallback) argument;
        // Checks the callback on this thread, so a null callback throws here rather than inside
        // the executor.
        Objects.requireNonNull(outer);
        outerExecutor.execute(new plugin.PluginTask(12, outer));
    }

    /**
     * Removes the completer from the registry; if it is not present, nothing changes.
     */
    private final void removeCompleter() {
        recording.RecordingRegistry outer = (recording.RecordingRegistry) target;
        futures.ResultCompleter completer = (futures.ResultCompleter) argument;
        outer.completers.remove(completer);
    }

    @Override
    public final void run() {
        // Each case casts both payloads itself, so the opcode and payload types must be paired by
        // whoever builds the instance.
        switch (opcode) {
            case 0: {
                int i = 0;
                CameraPresenceSource outer = (CameraPresenceSource) target;
                futures.ResultCompleter completer = (futures.ResultCompleter) argument;
                try {
                    // Asks the wrapped camera manager for the current camera IDs; an access
                    // failure is handled by the catch below.
                    String[] cameraIds = ((internal.CameraManagerWrapper) outer.cameraManager).cameraIdList();
                    ArrayList result = new ArrayList<>(cameraIds.length);
                    // Wraps each ID in a one-element list for CameraIdentifier; for example IDs
                    // "0" and "1" give two identifiers, built from ["0"] and ["1"]. An empty ID
                    // array gives an empty result that is still reported as a success.
                    for (; i < cameraIds.length; i++) {
                        String[] singleId = new String[1];
                        singleId[0] = cameraIds[i];
                        ArrayList idList = CollectionsKt.arrayListOf(singleId);
                        result.add(new camera2.CameraIdentifier(idList, null));
                    }

                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: "
                            + CollectionsKt.joinToString(result, ", ", "", "", -1, "...", null));
                    // The presence source is updated with the new list, or with the error on
                    // failure, before the completer is resolved, in both paths.
                    outer.updateCameras(result, null);
                    completer.set(result);
                } catch (internal.CameraAccessError cause) {
                    // The access error is logged, then wrapped in a CameraListException, which is
                    // both stored on the source and used to fail the completer.
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", cause);

                    camera2.CameraListException refreshError = new camera2.CameraListException(cause);
                    outer.updateCameras(null, refreshError);
                    completer.setException(refreshError);
                }
                break;
            }
            case 1: {
                camera2.SessionResource outer = (camera2.SessionResource) target;
                Pair holder = (Pair) argument;
                // Closes the resource, then clears the flag held in the pair's second slot.
                outer.close();
                ((AtomicBoolean) holder.second).set(false);
                // The pair's first slot may be null; the ImageWriter is closed only when present.
                ImageWriter writer = (ImageWriter) holder.first;
                if (writer != null) {
                    writer.close();
                }

                break;
            }
            case 2: {
                io.flutter.plugin.platform.f_2 outer = (io.flutter.plugin.platform.f_2) target;
                DispatchRunnable command = (DispatchRunnable) argument;
                ((player.PlaybackLooper) outer.s).checkThread();
                player.PlaybackState playbackState = (player.PlaybackState) outer.r_3;
                // Invalidation and the nested command run inside the same synchronized block, so
                // another thread that takes this lock waits until both are done.
                synchronized (playbackState.lock) {
                    playbackState.invalidate();
                    command.run();
                }

                break;
            }
            case 3: {
                player.PlayerCore outer = (player.PlayerCore) target;
                source.SourceEvent event = (source.SourceEvent) argument;
                // Evaluates the event with the core's config and a third argument of 0, and stores
                // the outcome in `result`, replacing any earlier value.
                outer.result.set(outer.evaluate(event, outer.config, 0));
                break;
            }
            case 4: {
                tracking.SessionSet outer = (tracking.SessionSet) target;
                CameraPresenceSource presenceSource = (CameraPresenceSource) argument;
                Set prunedSessions = new HashSet<>();
                // With a null set the copy stays empty.
                if (outer != null) {
                    prunedSessions.addAll(outer.sessions);
                }

                metrics.StatsCollector stats = (metrics.StatsCollector) presenceSource.statsCollector;
                // getClass() throws NullPointerException if the presence source has no stats
                // collector.
                stats.getClass();
                break;
            }
            case 5: {
                // Handles an incoming RTSP message: either a response to a pending request,
                // or a request from the server, which is answered with 405.
                io.flutter.plugin.editing.h_2 connection = (io.flutter.plugin.editing.h_2) target;
                ImmutableList lines = (ImmutableList) argument;
                rtsp.RtspClient outer = (rtsp.RtspClient) connection.q;
                outer.getClass();
                messaging.RequestSender connectionQueue = outer.requestSender;
                SparseArray sessionMap = outer.pendingRequests;
                // The first line decides the message kind: a match of the status-line pattern
                // means a response to one of our requests; otherwise the message must be a request
                // line.
                Matcher matcher = rtsp.RtspMessages.STATUS_LINE_PATTERN.matcher((CharSequence) lines.get(0));
                if (matcher.matches()) {
                    Matcher responseMatcher = rtsp.RtspMessages.STATUS_LINE_PATTERN.matcher((CharSequence) lines.get(0));
                    support.Diagnostics.checkArgument(responseMatcher.matches());
                    String statusGroup = responseMatcher.group(1);
                    statusGroup.getClass();
                    int statusCode = Integer.parseInt(statusGroup);
                    int headerEndIndex = lines.indexOf("");
                    support.Diagnostics.checkArgument(headerEndIndex > 0);
                    List headerSlice = lines.subList(1, headerEndIndex);
                    internal.HeaderBuilder headerBuilder = new internal.HeaderBuilder(2);
                    headerBuilder.addLines(headerSlice);
                    rtsp.RtspHeaders headers = new rtsp.RtspHeaders(headerBuilder);
                    Joiner bodyParser = Joiner.on(rtsp.RtspMessages.LINE_SEPARATOR);
                    // The remaining lines are joined with the protocol line separator to rebuild
                    // the body; with nothing after the blank line the body is an empty string.
                    int bodyStart = headerEndIndex + 1;
                    String body = bodyParser.join(lines.subList(bodyStart, lines.size()));
                    String cSeqHeader = headers.get("CSeq");
                    cSeqHeader.getClass();
                    // The status code and CSeq are parsed here, outside the try below, so a
                    // missing or non-numeric value throws out of run() instead of reaching
                    // dispatchError.
                    int cSeq = Integer.parseInt(cSeqHeader);
                    session.SessionErrorListener eventDispatcher = outer.errorListener;
                    // Responses are matched to requests by CSeq; a response whose CSeq has no
                    // pending entry is ignored.
                    rtsp.RtspRequest pendingRequest = (rtsp.RtspRequest) sessionMap.get(cSeq);
                    // The entry is removed before handling, so a second response with the same
                    // CSeq finds nothing and is dropped.
                    if (pendingRequest != null) {
                        sessionMap.remove(cSeq);
                        int requestMethod = pendingRequest.method;
                        Exception failure;
                        try {
                            // Non-200 codes are handled first: 401 may trigger an authentication
                            // retry, 461 yields a transport-specific error, 301 and 302 follow a
                            // redirect, and every other code becomes an error built from the
                            // method name and code, such as the name for method 10 followed by "
                            // 404".
                            if (statusCode != 200) {
                                if (statusCode != 401) {
                                    if (statusCode != 461) {
                                        if (statusCode != 301 && statusCode != 302) {
                                            String statusMessage = rtsp.RtspMessages.methodName(requestMethod) + " " + statusCode;
                                            rtsp.RtspClient.dispatchError(outer,
                                                    new androidx.datastore.preferences.protobuf.k_2(statusMessage));
                                            return;
                                        }
                                        // A redirect sets the state back to 0 unless it is -1,
                                        // which stays unchanged.
                                        if (outer.state != -1) {
                                            outer.state = 0;
                                        }
                                        String locationHeader = headers.get("Location");
                                        if (locationHeader == null) {
                                            eventDispatcher.onSessionError("Redirection without new location.", null);
                                            return;
                                        }

                                        Uri redirectionUri = Uri.parse(locationHeader);
                                        outer.uri = redirectionUri;
                                        // Credentials embedded in the new URI replace the stored
                                        // ones; if it has none, the earlier credentials are kept.
                                        auth.Credentials credentials = rtsp.RtspMessages.parseCredentials(redirectionUri);
                                        if (credentials != null) {
                                            outer.credentials = credentials;
                                        }

                                        connectionQueue.getClass();
                                        Uri requestUri = outer.uri;
                                        String sessionId = outer.sessionId;
                                        // Sends request method 2 to the new URI with Accept:
                                        // application/sdp, reusing the current session id; the
                                        // rest of the exchange continues from that request's
                                        // response.
                                        connectionQueue.send(connectionQueue.newRequest(2, sessionId,
                                                ImmutableMap.of("Accept", "application/sdp"),
                                                requestUri));
                                        return;
                                    }
                                    // A 461 reply to method 10 whose sent Transport header lacks
                                    // "TCP" becomes an RtspTransportException; every other 461
                                    // gets the generic error.
                                    String protocolStatusMessage = rtsp.RtspMessages.methodName(requestMethod) + " " + statusCode;
                                    String transportHeader = pendingRequest.headers.get("Transport");
                                    transportHeader.getClass();
                                    rtsp.RtspClient.dispatchError(outer,
                                            requestMethod == 10 && !transportHeader.contains("TCP")
                                                    ? new rtsp.RtspTransportException(protocolStatusMessage)
                                                    : new androidx.datastore.preferences.protobuf.k_2(protocolStatusMessage));
                                    return;
                                }
                                // Authentication is retried at most once per client: it needs
                                // stored credentials and authRequested still false, and the flag
                                // is set after the retry. A second 401 therefore falls through to
                                // the error below.
                                if (outer.credentials != null && !outer.authRequested) {
                                    ImmutableList authenticateHeaders =
                                            headers.values.get(rtsp.RtspHeaders.canonicalName("WWW-Authenticate"));
                                    if (authenticateHeaders.isEmpty()) {
                                        throw errors.MessageParseException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }

                                    int authHeaderIndex = 0;
                                    int headerCount = authenticateHeaders.size();
                                    // Parses each WWW-Authenticate value in order and stops at the
                                    // first whose scheme is 2; if none matches, authInfo keeps the
                                    // last value parsed.
                                    while (authHeaderIndex < headerCount) {
                                        outer.authInfo = rtsp.RtspMessages.parseAuthHeader((String) authenticateHeaders.get(authHeaderIndex));
                                        if (outer.authInfo.scheme == 2) {
                                            break;
                                        }

                                        authHeaderIndex++;
                                    }

                                    // Resends the previous request so it can carry the
                                    // authorization built from the new authInfo.
                                    connectionQueue.retryLastRequest();
                                    outer.authRequested = true;
                                    return;
                                }
                                // A 401 without credentials, or after a retry already happened, is
                                // reported as an error.
                                String statusMessage = rtsp.RtspMessages.methodName(requestMethod) + " " + statusCode;
                                rtsp.RtspClient.dispatchError(outer,
                                        new androidx.datastore.preferences.protobuf.k_2(statusMessage));
                                return;
                            }
                            // For a 200 reply, the request method decides what follows; any method
                            // without a case throws IllegalStateException.
                            switch (requestMethod) {
                                // Successful replies to these methods need no further action.
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    return;
                                // The body is parsed as a session description and passed on, with
                                // the headers, to connection.a0.
                                case 2:
                                    connection.a0(new io.flutter.plugin.editing.h_2(18, headers,
                                            rtsp.SessionDescriptionParser.parse(body)));
                                    return;
                                // Reply to method 4: the Public header lists the methods the
                                // server allows.
                                case 4: {
                                    ImmutableList methods =
                                            ImmutableList.copyOf(rtsp.RtspMessages.parseMethods(headers.get("Public")));
                                    // Once a keep-alive task exists, this reply is not acted on,
                                    // so the method 2 request below is sent only before the
                                    // keep-alive starts.
                                    if (outer.keepAliveTask != null) {
                                        return;
                                    }
                                    // An empty or absent method list is treated as allowing
                                    // everything; only a non-empty list without method 2 is
                                    // reported as a session error.
                                    if (!methods.isEmpty() && !methods.contains(2)) {
                                        eventDispatcher.onSessionError("DESCRIBE not supported.", null);
                                        return;
                                    }
                                    Uri describeUri = outer.uri;
                                    String sessionId = outer.sessionId;
                                    connectionQueue.getClass();
                                    connectionQueue.send(connectionQueue.newRequest(2, sessionId,
                                            ImmutableMap.of("Accept", "application/sdp"),
                                            describeUri));
                                    return;
                                }
                                case 5:
                                    connection.b0();
                                    return;
                                case 6: {
                                    // Without a Range header the default timing is used, so the
                                    // start time below comes from its startTimeMs.
                                    String rangeHeader = headers.get("Range");
                                    rtsp.RtspTiming responseRange = (rangeHeader == null)
                                            ? rtsp.RtspTiming.DEFAULT
                                            : rtsp.RtspTiming.parse(rangeHeader);
                                    ImmutableList pendingPackets;
                                    // A malformed RTP-Info header is treated as absent: the packet
                                    // list is left empty and the reply is still accepted.
                                    try {
                                        String rtpInfoHeader = headers.get("RTP-Info");
                                        if (rtpInfoHeader == null) {
                                            pendingPackets = ImmutableList.of();
                                        } else {
                                            pendingPackets = rtsp.RtpInfoParser.parse(outer.uri, rtpInfoHeader);
                                        }
                                    } catch (errors.MessageParseException ignored) {
                                        pendingPackets = ImmutableList.of();
                                    }

                                    ImmutableList packets = ImmutableList.copyOf(pendingPackets);
                                    int previousRtspState = outer.state;
                                    // This reply is only valid in state 1 or 2; any other state
                                    // fails checkState, and the IllegalStateException thrown is
                                    // not caught by the handlers below.
                                    boolean validTransition = previousRtspState == 1 || previousRtspState == 2;
                                    support.Diagnostics.checkState(validTransition);
                                    outer.state = 2;
                                    // The keep-alive task is created once per client and reused on
                                    // later replies; `scheduled` stops it being posted twice.
                                    if (outer.keepAliveTask == null) {
                                        // Half the session timeout, so a keep-alive goes out well
                                        // before the session would expire; a 60000 ms timeout
                                        // gives a first post after 30000 ms.
                                        long keepAliveInterval = outer.sessionTimeoutMs / 2L;
                                        rtsp.KeepAliveTask keepAliveSender = new rtsp.KeepAliveTask(outer, keepAliveInterval);
                                        outer.keepAliveTask = keepAliveSender;
                                        if (!keepAliveSender.scheduled) {
                                            keepAliveSender.scheduled = true;
                                            keepAliveSender.handler.postDelayed(keepAliveSender, keepAliveInterval);
                                        }
                                    }
                                    // Resets the pending seek position to Long.MIN_VALUE + 1.
                                    outer.pendingSeekPositionUs = -9223372036854775807L;
                                    long startTime = mediautil.MediaUtil.convertTime(responseRange.startTimeMs);
                                    outer.playbackListener.onPlaybackStarted(startTime, packets);
                                    return;
                                }
                                // Reply to method 10: both Session and Transport headers are
                                // required, or a MessageParseException is thrown and reported
                                // below.
                                case 10: {
                                    String sessionHeader = headers.get("Session");
                                    String transportResponseHeader = headers.get("Transport");
                                    // Throwing here jumps to the catch below, which reports it
                                    // through dispatchError.
                                    if (sessionHeader == null || transportResponseHeader == null) {
                                        throw errors.MessageParseException.create("Missing mandatory session or transport header", null);
                                    }

                                    session.SessionInfo sessionValue = rtsp.RtspMessages.parseSessionHeader(sessionHeader);
                                    support.Diagnostics.checkState(outer.state != -1);
                                    outer.state = 1;
                                    outer.sessionId = (String) sessionValue.id;
                                    outer.sessionTimeoutMs = sessionValue.timeoutMs;
                                    // The session id and timeout are stored before continueSetup
                                    // runs, so the next steps can use them.
                                    outer.continueSetup();
                                    return;
                                }
                                default:
                                    throw new IllegalStateException();
                            }
                        } catch (errors.MessageParseException protocolException) {
                            failure = protocolException;
                        } catch (IllegalArgumentException protocolException) {
                            failure = protocolException;
                        }
                        rtsp.RtspClient.dispatchError(outer,
                                new androidx.datastore.preferences.protobuf.k_2(failure));
                    }
                } else {
                    // A message that is not a response must match the request-line pattern, or
                    // checkArgument throws.
                    Matcher requestMatcher = rtsp.RtspMessages.REQUEST_LINE_PATTERN.matcher((CharSequence) lines.get(0));
                    support.Diagnostics.checkArgument(requestMatcher.matches());
                    String method = requestMatcher.group(1);
                    method.getClass();
                    // The method and URI are parsed and discarded, so a malformed value still
                    // throws here even though the reply is always 405.
                    rtsp.RtspMessages.parseMethod(method);
                    String uri = requestMatcher.group(2);
                    uri.getClass();
                    Uri.parse(uri);
                    int headerEndIndex = lines.indexOf("");
                    support.Diagnostics.checkArgument(headerEndIndex > 0);
                    List requestHeaderSlice = lines.subList(1, headerEndIndex);
                    internal.HeaderBuilder headerBuilder = new internal.HeaderBuilder(2);
                    headerBuilder.addLines(requestHeaderSlice);
                    rtsp.RtspHeaders headers = new rtsp.RtspHeaders(headerBuilder);
                    Joiner bodyParser = Joiner.on(rtsp.RtspMessages.LINE_SEPARATOR);
                    bodyParser.join(lines.subList(headerEndIndex + 1, lines.size()));
                    String cSeqHeader = headers.get("CSeq");
                    cSeqHeader.getClass();
                    int cSeq = Integer.parseInt(cSeqHeader);
                    // The reply reuses the client's user agent and session id, with the incoming
                    // CSeq echoed back.
                    rtsp.RtspClient responder = (rtsp.RtspClient) connectionQueue.data;
                    String userAgent = responder.userAgent;
                    String sessionId = responder.sessionId;
                    internal.HeaderBuilder responseBuilder = new internal.HeaderBuilder(cSeq, userAgent, sessionId);
                    rtsp.RtspHeaders newHeaders = new rtsp.RtspHeaders(responseBuilder);
                    messaging.RequestSender response = new messaging.RequestSender();
                    // Server requests always get 405, so the status-text lookup below always takes
                    // the 405 case.
                    int statusCode = 405;
                    response.number = statusCode;
                    response.payload = newHeaders;
                    response.data = "";
                    rtsp.RtspHeaders responseHeaders = (rtsp.RtspHeaders) response.payload;
                    int responseStatus = response.number;
                    support.Diagnostics.checkArgument(responseHeaders.get("CSeq") != null);
                    ImmutableList.Builder header = ImmutableList.builderWithExpectedSize(4);
                    String statusText;
                    // Maps the status code to its reason phrase; a code without a case throws
                    // IllegalArgumentException.
                    switch (responseStatus) {
                        case 200:
                            statusText = "OK";
                            break;
                        case 400:
                            statusText = "Bad Request";
                            break;
                        case 401:
                            statusText = "Unauthorized";
                            break;
                        case 404:
                            statusText = "Not Found";
                            break;
                        case 405:
                            statusText = "Method Not Allowed";
                            break;
                        case 454:
                            statusText = "Session Not Found";
                            break;
                        case 455:
                            statusText = "Method Not Valid In This State";
                            break;
                        case 456:
                            statusText = "Header Field Not Valid";
                            break;
                        case 457:
                            statusText = "Invalid Range";
                            break;
                        case 461:
                            statusText = "Unsupported Transport";
                            break;
                        case 500:
                            statusText = "Internal Server Error";
                            break;
                        case 505:
                            statusText = "RTSP Version Not Supported";
                            break;
                        case 301:
                            statusText = "Move Permanently";
                            break;
                        case 302:
                            statusText = "Move Temporarily";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }

                    String description = mediautil.MediaUtil.DESCRIPTION;
                    Locale locale = Locale.US;
                    // The reply is built as a list of lines: status line, headers, a blank line,
                    // then the body.
                    header.add("RTSP/1.0 " + responseStatus + " " + statusText);
                    ImmutableListMultimap headersMap = responseHeaders.values;
                    Iterator keys = headersMap.keySet().iterator();
                    while (keys.hasNext()) {
                        String k = (String) keys.next();
                        ImmutableList responseHeaderLines = headersMap.get(k);
                        // A header with several values gives one "Name: value" line per value;
                        // Locale.US keeps the formatting independent of the device locale.
                        for (int y = 0; y < responseHeaderLines.size(); y++) {
                            Object[] headerLine = {k, responseHeaderLines.get(y)};
                            header.add(String.format(Locale.US, "%s: %s", headerLine));
                        }

                    }

                    // The blank line ends the headers, and the empty body follows it.
                    header.add("");
                    header.add((String) response.data);
                    ImmutableList responseLines = header.build();
                    responder.messageChannel.send(responseLines);
                    int responseCount = connectionQueue.number;
                    // Raises the counter to at least one past the server's CSeq: a counter of 3
                    // with CSeq 7 becomes 8, and a counter of 9 stays 9.
                    connectionQueue.number = Math.max(responseCount, cSeq + 1);
                }
                break;
            }
            case 6: {
                rtsp.RtspMessageWriter connection = (rtsp.RtspMessageWriter) target;
                byte[] data = (byte[]) argument;
                try {
                    connection.output.write(data);
                } catch (Exception writeError) {
                    // A failed write is reported, so the client does not wait for a reply to a
                    // message that was never sent.
                    connection.errorListener.onSessionError(writeError.getMessage(), writeError);
                }

                break;
            }
            case 7: {
                platform.ResultHandler outer = (platform.ResultHandler) target;
                ArrayList callbacks = (ArrayList) argument;
                // Hands the collected list to the result's success callback.
                outer.result.success(callbacks);
                break;
            }
            case 8: {
                reply.ReplyHandler outer = (reply.ReplyHandler) target;
                LinkedHashMap callbacks = (LinkedHashMap) argument;
                outer.success(callbacks);
                break;
            }
            case 9: {
                plugin.ProgressStreamHandler outer = (plugin.ProgressStreamHandler) target;
                plugin.ProgressEvent event = (plugin.ProgressEvent) argument;
                events.EventEmitter sink = outer.eventSink;
                // With no sink attached, the event is dropped and not kept for later.
                if (sink != null) {
                    sink.emit(event.value);
                }

                break;
            }
            case 10: {
                calls.CallResult outer = (calls.CallResult) target;
                Throwable cause = (Throwable) argument;
                String errorMsg = cause.getMessage();
                // The error code is fixed; the message comes from the cause and may be null, and
                // no details are passed.
                String errorCode = "stopLocalRecording";
                outer.error(errorCode, errorMsg, null);
                break;
            }
            case 11: {
                Executor outer = (Executor) target;
                Runnable delegateTask = (Runnable) argument;
                // Only hands the wrapped task to the executor; when and on which thread it runs
                // depends on that executor.
                outer.execute(delegateTask);
                break;
            }
            case 12: {
                video.RecordingEventSource outer = (video.RecordingEventSource) target;
                video.RecordingEvent event = (video.RecordingEvent) argument;
                outer.eventListener.accept(event);
                break;
            }
            case 13: {
                video.VideoOutputController outer = (video.VideoOutputController) target;
                cameraimpl.InputSurfaceHandle surfaceHandle = (cameraimpl.InputSurfaceHandle) argument;
                // Resets the pipeline only when the handle is still the controller's active
                // surface, so a handle for a surface already replaced does nothing.
                if (surfaceHandle == outer.activeSurface) {
                    outer.resetPipeline();
                }

                break;
            }
            case 14: {
                video.FrameCallback outer = (video.FrameCallback) target;
                cameraimpl.SessionConfigBuilderBase builder = (cameraimpl.SessionConfigBuilder) argument;
                ((ArrayList) builder.captureConfig.captureCallbacks).remove(outer);
                builder.sessionCallbacks.remove(outer);
                break;
            }
            case 15: {
                processing.SurfaceProcessor outer = (processing.SurfaceProcessor) target;
                Surface capturedSurface = (Surface) argument;
                ((video.SurfaceReceiver) outer.output).onSurface(capturedSurface);
                break;
            }
            case 16: {
                // Same delivery as deliverCameraUpdate, but with a timeline update as the payload.
                timeline.TimelineUpdate update = (timeline.TimelineUpdate) target;
                cameraimpl.DataObserver observer = (cameraimpl.DataObserver) argument;
                observer.onNewData(update);
                break;
            }
            case 17: {
                camera2.CameraRuntime outer = (camera2.CameraRuntime) target;
                futures.ResultCompleter completer = (futures.ResultCompleter) argument;
                CaptureEngine engine = outer.engine;
                buffering.BufferPool frameSink = engine.bufferPool;
                // All four item collections and the count are cleared under the pool's lock, so a
                // thread taking that lock sees the pool either as it was or fully empty.
                synchronized (frameSink.lock) {
                    frameSink.pendingItems.clear();
                    frameSink.activeItems.clear();
                    frameSink.finishedItems.clear();
                    frameSink.releasedItems.clear();
                    frameSink.count = 0;
                }

                engine.scheduler.reset();
                // The executor and thread are shut down only when a handler thread exists; the
                // pool and scheduler are reset in both cases.
                if (outer.handlerThread != null) {
                    Executor imagingExecutor = outer.executor;
                    if (imagingExecutor instanceof camera2.SequentialExecutor) {
                        camera2.SequentialExecutor retiredReaderPool = (camera2.SequentialExecutor) imagingExecutor;
                        Object poolLock = retiredReaderPool.lock;
                        synchronized (poolLock) {
                            // The isShutdown check under the pool lock means shutdown is requested
                            // once even if this task runs twice.
                            if (!retiredReaderPool.delegate.isShutdown()) {
                                retiredReaderPool.delegate.shutdown();
                            }
                        }
                    }

                    outer.handlerThread.quit();
                }

                // Resolved only after the thread has been asked to quit; an exception above leaves
                // the completer unresolved.
                completer.set(null);
                break;
            }
            case 18: {
                camera2.SessionResource outer = (camera2.SessionResource) target;
                camera2.SessionResource previousResource = (camera2.SessionResource) argument;
                outer.close();
                // The current resource is always closed first; the previous one may be null and is
                // closed only when present.
                if (previousResource != null) {
                    previousResource.close();
                }

                break;
            }
            case 19:
                deliverCameraUpdate();
                break;
            case 20:
                notifySessionListener();
                break;
            case 21:
                attachBufferProvider();
                break;
            case 22:
                releaseAudioSource();
                break;
            case 23:
                publishAudioAmplitude();
                break;
            case 24:
                reportAudioError();
                break;
            case 25:
                deliverValue();
                break;
            case 26:
                handleResponse();
                break;
            case 27:
                postRecordingCallback();
                break;
            case 28:
                removeCompleter();
                break;
            // Any opcode not listed above, including 29, removes the listener from the registry.
            default: {
                recording.RecordingRegistry registry = (recording.RecordingRegistry) target;
                recording.RecordingListener listener = (recording.RecordingListener) argument;
                registry.listeners.remove(listener);
                break;
            }
        }

    }

    /**
     * General constructor; the caller must pair the opcode with payloads of the types that
     * opcode's branch casts to.
     */
    public DispatchRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }
}
