package com.lib.hiyourtm.client;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

import java.nio.charset.StandardCharsets;

/**
 * The long connection's frame, the same at both ends: a 4-byte big-endian length followed by that
 * many bytes of UTF-8 text. Messages in and out are Strings (JSON, or "ping"/"pong").
 */
public class FrameCodecFactory implements ProtocolCodecFactory {
    /** Larger frames are refused, so a bad length cannot make the decoder wait forever. */
    public static final int MAX_FRAME = 8 * 1024 * 1024;

    private final ProtocolEncoder encoder = new ProtocolEncoderAdapter() {
        @Override
        public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
            byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
            IoBuffer buffer = IoBuffer.allocate(4 + bytes.length);
            buffer.putInt(bytes.length);
            buffer.put(bytes);
            buffer.flip();
            out.write(buffer);
        }
    };

    private final ProtocolDecoder decoder = new CumulativeProtocolDecoder() {
        @Override
        protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
            if (!in.prefixedDataAvailable(4, MAX_FRAME)) {
                return false;
            }
            byte[] bytes = new byte[in.getInt()];
            in.get(bytes);
            out.write(new String(bytes, StandardCharsets.UTF_8));
            return true;
        }
    };

    @Override
    public ProtocolEncoder getEncoder(IoSession session) {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) {
        return decoder;
    }
}
