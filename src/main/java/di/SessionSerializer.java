/*
 * DataStore serializer that stores a SessionConfig as JSON text. readFrom reads the whole stream,
 * turns the bytes into text with RegexChainR and decodes it with the default Json instance;
 * writeTo encodes with the same serializer and writes the bytes back through RegexChainR. One
 * shared instance and an all-null default value are exposed.
 */
package di;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import app.regex.RegexChainR;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;

import kotlinx.serialization.json.Json;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SessionSerializer implements Serializer {

    public static final SessionSerializer INSTANCE;
    /**
     * Returned by getDefaultValue; all five constructor arguments are null.
     */
    private static final SessionConfig DEFAULT = new SessionConfig(null, null, null, null, null);

    private SessionSerializer() {
    }

    @Override
    public SessionConfig readFrom(InputStream stream, Continuation continuation) throws CorruptionException {
        try {

            Json json = Json.Default;
            String decoded = RegexChainR.toText(ByteStreamsKt.readBytes(stream));
            json.getSerializersModule();
            // Any failure in reading, text conversion or JSON decoding is caught below.
            return json.decodeFromString(SessionConfig.Companion.serializer(), decoded);

        } catch (Exception e) {
            // Wrapping as CorruptionException tells DataStore the stored data is unreadable, as
            // opposed to an ordinary I/O error.
            throw new CorruptionException("Cannot parse session configs", e);
        }
    }

    @Override
    public SessionConfig getDefaultValue() {
        return DEFAULT;
    }

    @Override
    public Object writeTo(Object preference, OutputStream output, Continuation continuation) throws IOException {
        // Cast to SessionConfig; any other type throws ClassCastException.
        return this.writeSession((SessionConfig)preference, output, continuation);
    }

    public Object writeSession(SessionConfig preference, OutputStream output, Continuation continuation) throws IOException {
        Json json = Json.Default;
        String encodeToString = json.encodeToString(SessionConfig.Companion.serializer(), preference);
        // Mirrors readFrom: JSON from SessionConfig's serializer, then RegexChainR turns the
        // string into the bytes written.
        output.write(RegexChainR.toBytes(encodeToString));
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new SessionSerializer();
    }
}
