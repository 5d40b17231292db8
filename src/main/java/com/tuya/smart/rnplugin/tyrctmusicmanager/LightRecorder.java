/*
 * Records microphone audio and, every 35 ms while resumed, turns the latest samples into a decibel
 * level and colour values for a listener. resume starts recording and an Rx interval whose ticks
 * run on a single thread named recorderThread. Each tick reads a chunk of samples and computes
 * decibels from the mean square. It then runs an in-place FFT on the largest power-of-two prefix
 * and hands the spectrum to MusicUtils for a music value and colours. pause stops the ticks and
 * the recording, and release also frees the AudioRecord.
 */
package com.tuya.smart.rnplugin.tyrctmusicmanager;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tuya.smart.android.common.utils.L;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class LightRecorder {

    public static final String TAG                = "RecorderManager";
    public static final float  pi                 = (float) Math.PI;
    static final        int    frequency          = 8000;
    static final        int    channelConfiguration      = 16;          // 单声道输入
    static final        int    audioEncodeing           = 2;

    private        Scheduler    observeOnSchedule = Schedulers.from(Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "recorderThread");
        }
    }));


    /**
     * Set in the constructor to minBufferSize / 128, at least 1, so 1280 gives 10.
     */
    private int GAP = 4; //声音采样间隔
    private IMusicRgbListener rgbChangeListener;

    private Disposable disposable;

    /**
     * inBuf is the lock around each tick's analysis, and every tick appends the reused read buffer
     * to it.
     */
    private ArrayList<short[]> inBuf  = new ArrayList<>();
    private ArrayList<int[]>   outBuf = new ArrayList<>();
    private int                minBufferSize;
    private int                length = 256;
    /**
     * Set by resume and cleared by pause. Ticks skip their work while it is false, and pause acts
     * only while it is true.
     */
    private boolean            reqRecord = false;

    private AudioRecord audioRecord;

    public LightRecorder() {
        this(1);
    }

    /**
     * A positive size also sets GAP and builds the AudioRecord with exactly that buffer. On
     * failure audioRecord stays null, and each method that touches it checks for null first.
     */
    public LightRecorder(int voiceNumber) {
        // This value only survives if getMinBufferSize throws or reports an error.
        minBufferSize = voiceNumber;

        try {
            int size = AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncodeing);
            if (size <= 0) {
                L.e(TAG, "getMinBufferSize returned " + size);
                return;
            }
            minBufferSize = size;
            GAP = minBufferSize > 128 ? minBufferSize / 128 : 1;

            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency, channelConfiguration, audioEncodeing, minBufferSize);
        } catch (Exception e) {
            L.e(TAG, e.getMessage());
        }
    }

    /**
     * Finds the largest power of 2 not greater than the given number.
     *
     * @param v A number.
     * @return The largest power of 2 not greater than the given number.
     */
    private int up2int(int v) {
        // Doubles t past v, then steps back once: v = 160 stops at t = 256 and returns 128, and v
        // = 0 returns 0.
        int t = 1;
        while (t <= v) {
            t = t << 1;
        }
        return t >> 1;
    }

    /**
     * Radix-2 FFT done in place. n must be a power of two of at least 2, and data must hold n
     * entries.
     */
    public void fft(Complex[] data, int n) {

        Complex u, t;
        u = new Complex();
        t = new Complex();
        int nm = n / 2, w;
        int i = 1;
        int m = 1;
        int wefang = n;
        // Finds m = log2(n) by halving until 1 is reached: n = 8 gives m = 3.
        while (true) {
            wefang = wefang / 2;
            if (wefang == 1) {
                break;
            }
            m++;
        }
        Complex temp = null;
        w = nm;
        // Bit-reversal reordering. w tracks the bit-reversed partner of i, and swapping only when
        // i < w swaps each pair once. For n = 8 this swaps 1↔4 and 3↔6.
        for (i = 1; i <= n - 2; i++) {
            if (i < w) {
                temp = data[w];
                data[w] = data[i];
                data[i] = temp;
            }
            int k = nm;
            while (w >= k) {
                w = w - k;
                k = k / 2;
            }
            w = w + k;

            // 倒序
        }    // 求出旋转因子

        int c;
        // Stage m2 works on blocks of tp = 2^m2 entries, with u = cos(2πj/tp) − i·sin(2πj/tp) for
        // each offset j. The upper slot is written first, so data[w] still holds its old value
        // when it is combined with t.
        for (int m2 = 1; m2 <= m; m2++) {
            int tp = (int) Math.pow(2, m2);
            int jiao = tp / 2;
            for (int j = 0; j < jiao; j++) {
                float a1, a2;
                a1 = 2 * pi / tp * j;
                u.real = Math.cos(a1);
                u.image = -1 * Math.sin(a1);
                for (w = j; w < n; w = w + tp) {
                    c = w + jiao;
                    t = data[c].cc(u);
                    data[c] = data[w].cut(t);
                    data[w] = data[w].sum(t);
                }
            }
        }
    }

    public void init() {
        synchronized (this) {
            L.i(TAG, "Start to init record!");
        }
    }

    public void pause() {
        synchronized (this) {
            L.i(TAG, "Start to pause record!");

            if (reqRecord) {
                reqRecord = false;

                if (null != disposable) {
                    disposable.dispose();
                }

                if (null != audioRecord && (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)) {
                    audioRecord.stop();
                }
            }
        }
    }

    public void release() {
        synchronized (this) {
            L.i(TAG, "Start to release record!");

            pause();
            if (null != audioRecord && (audioRecord.getState() == AudioRecord.STATE_INITIALIZED)) audioRecord.release();
        }
    }

    public void removeRgbChangeListener(){
        this.rgbChangeListener = null;
    }

    /**
     * Recording restarts only from the stopped state. If startRecording throws, the error is
     * logged and the interval still starts, but every tick skips because the recorder is not
     * recording.
     */
    public void resume() {
        synchronized (this) {
            L.i(TAG, "Start to resume record!");
            try {
                if (null != audioRecord && (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED)) {
                    audioRecord.startRecording();
                }
            } catch (IllegalStateException e) {
                L.i(TAG, e.getMessage());
            }
            // Each call disposes of the previous subscription before creating a new one.
            if (null != disposable) {
                disposable.dispose();
            }
            reqRecord = true;
            disposable = Observable.interval(35, TimeUnit.MILLISECONDS).observeOn(observeOnSchedule).subscribe(new Consumer<Long>() {
                // One buffer serves each subscription and is reused by every tick. It holds
                // minBufferSize samples, of which each read fills at most an eighth.
                short[] buffer = new short[minBufferSize];

                @Override
                public void accept(Long aLong) throws Exception {
                    if (reqRecord && null != audioRecord && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {

                        // Reads only an eighth of the buffer size, so the energy sum below runs
                        // over the samples of this read alone.
                        int readLen = audioRecord.read(buffer, 0, minBufferSize / 8);
                        L.i(TAG, "buffer == " + buffer.length + "， readLen == " + readLen);

                        synchronized (inBuf) {
                            long startVolume = System.currentTimeMillis();
                            int decibelLevel = 0;
                            long v = 0l;
                            // Decibels are 10·log10 of the mean of the squared samples. Three
                            // samples of 100 give v = 30000, a mean of 10000 and 40 dB. A silent
                            // read, or a negative read count, leaves the level at 0.
                            for (int i = 0; i < readLen; i++) {
                                v += buffer[i] * buffer[i];
                            }
                            if (v != 0 && readLen != 0) {
                                double mean = v / (double) readLen;
                                double volume = 10 * Math.log10(mean);
                                decibelLevel = (int) volume;
                            }
                            L.d(TAG, "平方和: " + v + "，分贝值: " + decibelLevel);

                            long endVolume = System.currentTimeMillis();
                            L.i(TAG, "获取分贝耗时（ms）：" + (endVolume - startVolume));
                            inBuf.add(buffer);

                            // The FFT covers the largest power of two within readLen, so 160
                            // samples read gives 128.
                            length = up2int(readLen);

                            short[] input = new short[length];
                            System.arraycopy(buffer, 0, input, 0, length);

                            Complex[] compl = new Complex[length];
                            int[] out = new int[length];

                            for (int i = 0; i < length; i++) {
                                compl[i] = new Complex(input[i]);
                            }

                            fft(compl, length);

                            for (int i = 0; i < length; i++) {
                                out[i] = compl[i].getIntValue();
                            }

                            int musicData = MusicUtils.parseMusicData(out);
                            musicData=musicData<0?0:musicData;

                            long endFFT = System.currentTimeMillis();
                            L.i(TAG, "傅立叶耗时（ms）：" + (endFFT - endVolume));
                            L.e(TAG, "LightRecorder musicData ==" + musicData);
                            // colorValueArray needs at least five entries. The listener gets those
                            // five values, the decibel level and musicData / 10 in integer
                            // division, so 87 gives 8.
                            int[] colorValueArray = MusicUtils.getColor(musicData);

                            // The listener is called on recorderThread, not the main thread, while
                            // inBuf is still locked.
                            if (rgbChangeListener != null) {
                                rgbChangeListener.onMusicRgbChange(colorValueArray[0], colorValueArray[1], colorValueArray[2],
                                        colorValueArray[3], colorValueArray[4], decibelLevel, musicData / 10);
                            }
                        }
                    }
                }
            });

        }
    }

    public void setRgbChangeListener(IMusicRgbListener rgbChangeListener) {
        this.rgbChangeListener = rgbChangeListener;
    }
}
