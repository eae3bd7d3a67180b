package com.rt.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stands in for the camera vendor's native P2P SDK: its per-device frame queues. The SDK side
 * (RTNativeCaller) puts frames in, the app reads and clears them. Type 1 = audio (PCM, 16 bit mono
 * 8 kHz), type 0 = video (one JPEG per frame).
 */
public class RTVideoLive {
    // Oldest frames are dropped beyond this, as a native ring buffer would.
    private static final int MAX_FRAMES = 100;
    private static final Map<String, ConcurrentLinkedQueue<byte[]>> queues = new ConcurrentHashMap<>();

    private static ConcurrentLinkedQueue<byte[]> queue(String did, int type) {
        return queues.computeIfAbsent(did + "#" + type, k -> new ConcurrentLinkedQueue<>());
    }

    public static int getQueueSize(String did, int type) {
        return queue(did, type).size();
    }

    public static void clearQueueSize(String did, int type) {
        queue(did, type).clear();
    }

    /** The oldest frame, or null when the queue is empty. */
    public static byte[] pollFrame(String did, int type) {
        return queue(did, type).poll();
    }

    /** SDK side. */
    public static void putFrame(String did, int type, byte[] frame) {
        ConcurrentLinkedQueue<byte[]> q = queue(did, type);
        q.add(frame);
        while (q.size() > MAX_FRAMES)
            q.poll();
    }

    static void clearAll() {
        queues.clear();
    }
}
