/*
 * Part of the stand-in for the app's own server (stubs/server), which can't be had here: the
 * images and audio files that it serves are plain placeholders made on the spot.
 */
package com.obverel.stubs.server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * A solid-colour PNG (the colour follows the path, so that two images tell apart) and a second of
 * silence: a PCM WAV for ".wav", else MPEG audio frames that decode to silence.
 */
final class Placeholders {

    private static final int SIZE = 64;

    private Placeholders() {
    }

    static byte[] png(String path) {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static Reply audio(String path) {
        if (path.endsWith(".wav")) {
            int rate = 8000;
            ByteBuffer wav = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(36 + rate).put("WAVEfmt ".getBytes())
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                    .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(rate);
            byte[] samples = new byte[rate];
            // Unsigned 8-bit samples: 128 is silence.
            Arrays.fill(samples, (byte) 0x80);
            wav.put(samples);
            return Reply.bytes("audio/wav", wav.array());
        }
        // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono, no CRC: 417-byte frames of 1152 samples.
        // With zeroed side information a frame carries no audio data and decodes to silence.
        int frameLength = 417;
        int frames = 39;
        byte[] mp3 = new byte[frameLength * frames];
        for (int i = 0; i < frames; i++) {
            mp3[i * frameLength] = (byte) 0xFF;
            mp3[i * frameLength + 1] = (byte) 0xFB;
            mp3[i * frameLength + 2] = (byte) 0x90;
            mp3[i * frameLength + 3] = (byte) 0xC0;
        }
        return Reply.bytes("audio/mpeg", mp3);
    }
}
