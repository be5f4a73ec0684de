// Stand-in for the video editor library: cuts and joins MP4 files by copying their samples (no re-encoding) with isoparser.
package com.valtaza.ve.core.epeditor;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.PathUtils;
import com.valtaza.ve.core.EditorListener;
import com.valtaza.ve.core.VideoEditor;

import org.mp4parser.Box;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.CompositionTimeToSample;
import org.mp4parser.boxes.iso14496.part12.EditBox;
import org.mp4parser.boxes.iso14496.part12.FileTypeBox;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.SampleSizeBox;
import org.mp4parser.boxes.iso14496.part12.SampleTableBox;
import org.mp4parser.boxes.iso14496.part12.SampleToChunkBox;
import org.mp4parser.boxes.iso14496.part12.StaticChunkOffsetBox;
import org.mp4parser.boxes.iso14496.part12.SyncSampleBox;
import org.mp4parser.boxes.iso14496.part12.TimeToSampleBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stark.common.basic.utils.MediaUtil;

public class EpVideoEditor implements VideoEditor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Keeps startMs to endMs; every track starts at the key frame at or before startMs.
     */
    public void clip(String path, long startMs, long endMs, EditorListener listener) {
        run(Collections.singletonList(path), startMs, endMs, listener);
    }

    /**
     * Appends the videos in list order, each track to the track of the same kind.
     */
    public void merge(List<String> paths, EditorListener listener) {
        run(paths, 0, Long.MAX_VALUE, listener);
    }

    private void run(List<String> paths, long startMs, long endMs, EditorListener listener) {
        new Thread(() -> {
            try {
                String out = write(paths, startMs, endMs, listener);
                mainHandler.post(() -> listener.onSuccess(out));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onFailed(String.valueOf(e)));
            }
        }).start();
    }

    /**
     * The samples of one track of one file, and the range of them that goes out.
     */
    private static class Part {
        FileChannel in;
        long timescale;
        long[] offsets, sizes, deltas, syncs;
        int[] cts;
        int first, end;
        long firstMs;

        Part(FileChannel in, TrackBox trak, long startMs, long endMs) {
            SampleTableBox stbl = trak.getSampleTableBox();
            this.in = in;
            timescale = trak.getMediaBox().getMediaHeaderBox().getTimescale();
            SampleSizeBox stsz = stbl.getSampleSizeBox();
            int n = (int) stsz.getSampleCount();
            long[] chunks = stbl.getChunkOffsetBox().getChunkOffsets();
            long[] perChunk = stbl.getSampleToChunkBox().blowup(chunks.length);
            offsets = new long[n];
            sizes = new long[n];
            for (int c = 0, s = 0; c < chunks.length; c++) {
                long offset = chunks[c];
                for (int k = 0; k < perChunk[c]; k++, s++) {
                    sizes[s] = stsz.getSampleSizeAtIndex(s);
                    offsets[s] = offset;
                    offset += sizes[s];
                }
            }
            deltas = TimeToSampleBox.blowupTimeToSamples(stbl.getTimeToSampleBox().getEntries());
            cts = stbl.getCompositionTimeToSample() == null ? null
                    : CompositionTimeToSample.blowupCompositionTimes(stbl.getCompositionTimeToSample().getEntries());
            syncs = stbl.getSyncSampleBox() == null ? null : stbl.getSyncSampleBox().getSampleNumber();
            end = n;
            long t = 0;
            for (int s = 0; s < n; t += deltas[s++]) {
                long ms = t * 1000 / timescale;
                if (ms >= endMs) {
                    end = s;
                    break;
                }
                if (ms <= startMs && isSync(s)) {
                    first = s;
                    firstMs = ms;
                }
            }
        }

        boolean isSync(int s) {
            return syncs == null || Arrays.binarySearch(syncs, s + 1) >= 0;
        }
    }

    private String write(List<String> paths, long startMs, long endMs, EditorListener listener) throws IOException {
        List<FileChannel> ins = new ArrayList<>();
        try {
            List<MovieBox> moovs = new ArrayList<>();
            for (String path : paths) {
                ins.add(new RandomAccessFile(path, "r").getChannel());
                moovs.add(MediaUtil.readMoov(ins.get(ins.size() - 1)));
            }
            MovieBox moov = moovs.get(0);
            // All tracks start where the video's key frame is, so picture and sound stay together
            for (TrackBox trak : moov.getBoxes(TrackBox.class)) {
                if (trak.getSampleTableBox().getSyncSampleBox() != null) {
                    startMs = Math.min(startMs, new Part(ins.get(0), trak, startMs, endMs).firstMs);
                }
            }
            // Each track of the first video takes the samples of the same kind of track from every video
            List<TrackBox> traks = new ArrayList<>();
            List<List<Part>> parts = new ArrayList<>();
            for (TrackBox trak : moov.getBoxes(TrackBox.class)) {
                String type = trak.getMediaBox().getHandlerBox().getHandlerType();
                List<Part> list = new ArrayList<>();
                for (int i = 0; i < moovs.size(); i++) {
                    for (TrackBox other : moovs.get(i).getBoxes(TrackBox.class)) {
                        if (type.equals(other.getMediaBox().getHandlerBox().getHandlerType())) {
                            list.add(new Part(ins.get(i), other, startMs, endMs));
                            break;
                        }
                    }
                }
                // A kind of track that not every video has is left out
                if (list.size() == moovs.size()) {
                    traks.add(trak);
                    parts.add(list);
                }
            }
            List<Box> moovBoxes = new ArrayList<>(moov.getBoxes());
            moovBoxes.removeAll(moov.getBoxes(TrackBox.class));
            moovBoxes.addAll(traks);
            moov.setBoxes(moovBoxes);

            // New sample tables: one chunk per track and video, written one after another into mdat
            long movieScale = moov.getMovieHeaderBox().getTimescale();
            long movieDuration = 0;
            List<StaticChunkOffsetBox> stcos = new ArrayList<>();
            for (int t = 0; t < traks.size(); t++) {
                TrackBox trak = traks.get(t);
                long scale = trak.getMediaBox().getMediaHeaderBox().getTimescale();
                List<TimeToSampleBox.Entry> stts = new ArrayList<>();
                List<CompositionTimeToSample.Entry> ctts = new ArrayList<>();
                List<SampleToChunkBox.Entry> stsc = new ArrayList<>();
                List<Long> sizes = new ArrayList<>();
                List<Long> syncs = new ArrayList<>();
                boolean hasCts = false, hasSyncs = false;
                long duration = 0;
                for (Part p : parts.get(t)) {
                    hasCts |= p.cts != null;
                    hasSyncs |= p.syncs != null;
                    if (p.end > p.first) {
                        stsc.add(new SampleToChunkBox.Entry(stsc.size() + 1, p.end - p.first, 1));
                    }
                    for (int s = p.first; s < p.end; s++) {
                        long delta = p.deltas[s] * scale / p.timescale;
                        int cts = p.cts == null ? 0 : (int) (p.cts[s] * scale / p.timescale);
                        duration += delta;
                        if (stts.isEmpty() || last(stts).getDelta() != delta) {
                            stts.add(new TimeToSampleBox.Entry(0, delta));
                        }
                        last(stts).setCount(last(stts).getCount() + 1);
                        if (ctts.isEmpty() || last(ctts).getOffset() != cts) {
                            ctts.add(new CompositionTimeToSample.Entry(0, cts));
                        }
                        last(ctts).setCount(last(ctts).getCount() + 1);
                        sizes.add(p.sizes[s]);
                        if (p.isSync(s)) {
                            syncs.add((long) sizes.size());
                        }
                    }
                }
                SampleTableBox stbl = trak.getSampleTableBox();
                List<Box> boxes = new ArrayList<>();
                boxes.add(stbl.getSampleDescriptionBox());
                TimeToSampleBox sttsBox = new TimeToSampleBox();
                sttsBox.setEntries(stts);
                boxes.add(sttsBox);
                if (hasCts) {
                    CompositionTimeToSample cttsBox = new CompositionTimeToSample();
                    cttsBox.setEntries(ctts);
                    boxes.add(cttsBox);
                }
                if (hasSyncs) {
                    SyncSampleBox stss = new SyncSampleBox();
                    stss.setSampleNumber(toArray(syncs));
                    boxes.add(stss);
                }
                SampleToChunkBox stscBox = new SampleToChunkBox();
                stscBox.setEntries(stsc);
                boxes.add(stscBox);
                SampleSizeBox stsz = new SampleSizeBox();
                stsz.setSampleSizes(toArray(sizes));
                boxes.add(stsz);
                StaticChunkOffsetBox stco = new StaticChunkOffsetBox();
                stco.setChunkOffsets(new long[stsc.size()]);
                boxes.add(stco);
                stcos.add(stco);
                stbl.setBoxes(boxes);
                // The old edit list belongs to the old samples
                List<Box> trakBoxes = new ArrayList<>(trak.getBoxes());
                trakBoxes.removeAll(trak.getBoxes(EditBox.class));
                trak.setBoxes(trakBoxes);
                trak.getMediaBox().getMediaHeaderBox().setDuration(duration);
                trak.getTrackHeaderBox().setDuration(duration * movieScale / scale);
                movieDuration = Math.max(movieDuration, duration * movieScale / scale);
            }
            if (movieDuration == 0) {
                throw new IOException("no samples in range");
            }
            moov.getMovieHeaderBox().setDuration(movieDuration);

            FileTypeBox ftyp = new FileTypeBox("isom", 512, Arrays.asList("isom", "iso2", "avc1", "mp41"));
            long headerSize = ftyp.getSize() + moov.getSize();
            long offset = headerSize + 8;
            for (int t = 0; t < traks.size(); t++) {
                long[] chunkOffsets = new long[stcos.get(t).getChunkOffsets().length];
                int c = 0;
                for (Part p : parts.get(t)) {
                    if (p.end > p.first) {
                        chunkOffsets[c++] = offset;
                    }
                    for (int s = p.first; s < p.end; s++) {
                        offset += p.sizes[s];
                    }
                }
                stcos.get(t).setChunkOffsets(chunkOffsets);
            }

            File dir = new File(PathUtils.getInternalAppFilesPath(), "work/video");
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + ".mp4");
            try (FileChannel channel = new FileOutputStream(out).getChannel()) {
                ftyp.getBox(channel);
                moov.getBox(channel);
                ByteBuffer mdat = ByteBuffer.allocate(8).putInt((int) (offset - headerSize)).put(IsoFile.fourCCtoBytes("mdat"));
                mdat.flip();
                channel.write(mdat);
                for (int t = 0; t < traks.size(); t++) {
                    for (Part p : parts.get(t)) {
                        for (int s = p.first; s < p.end; s++) {
                            for (long pos = p.offsets[s], left = p.sizes[s], n; left > 0; pos += n, left -= n) {
                                n = p.in.transferTo(pos, left, channel);
                                if (n <= 0) {
                                    throw new IOException("sample outside the file");
                                }
                            }
                        }
                    }
                    int progress = 100 * (t + 1) / traks.size();
                    mainHandler.post(() -> listener.onProgress(progress));
                }
            }
            return out.getPath();
        } finally {
            for (FileChannel in : ins) {
                in.close();
            }
        }
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    private static long[] toArray(List<Long> list) {
        long[] array = new long[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
