/*
 * Plays self-hosted interstitial videos. LoadIntersVideo downloads each configured URL into a
 * cache directory on a worker thread. readyVideo picks the first URL whose file is on disk, and
 * ShowInterstitialVideo plays that file full screen over the current activity on the UI thread.
 * The cached file doubles as the readiness flag and is deleted after playback, so each download is
 * shown once. Until Init supplies the config and cache directory, loading does nothing and nothing
 * counts as ready.
 */
package com.lanvotec.sdk.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.lanvotec.sdk.EntryData;
import com.lanvotec.sdk.LanvotecApplication;
import com.lanvotec.sdk.OkApplication;
import com.lanvotec.sdk.utils.ThreadUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

//自有插屏视频：入口配置 aym.ins 里的每个地址是一段视频，下载缓存后全屏播放一次
public class AdapterAym {

    private static final String TAG = "AdapterAym";

    public EntryData.AymData entryData;
    public boolean ignoreOtherNetwork = false;

    private File cacheDir;
    /**
     * URLs with a download in flight. It is synchronized because worker threads remove entries
     * while the calling thread adds them.
     */
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

    public void Init(Activity activity, EntryData.AymData aym) {
        cacheDir = new File(activity.getApplicationContext().getCacheDir(), "aym");
        cacheDir.mkdirs();
        entryData = aym;
    }

    private File videoFile(String url) {
        // The cache name is the URL's hash code in hex: a hash of 255 gives ff.mp4, and a negative
        // hash gives eight hex digits.
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    public void RemoveVideo(String url) {
        videoFile(url).delete();
    }

    public void LoadIntersVideo() {
        if (entryData == null) return;
        for (final String url : entryData.ins) {
            // Skips URLs already cached. A false return from add means a download for that URL is
            // already running, so one URL is fetched by at most one thread at a time.
            if (videoFile(url).exists() || !downloading.add(url)) continue;
            ThreadUtils.runInThread(new Runnable() {
                @Override
                public void run() {
                    File file = videoFile(url);
                    // Downloads into a .tmp file and renames it only after the copy finishes, so a
                    // partial download never sits under the name readyVideo checks.
                    File tmp = new File(file.getPath() + ".tmp");
                    try (InputStream in = new URL(url).openStream()) {
                        Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        tmp.renameTo(file);
                        Log.d(TAG, "video cached: " + url);
                    } catch (Exception e) {
                        Log.d(TAG, "video download failed: " + url + " " + e);
                        // Drops the partial file; the URL is tried again on the next
                        // LoadIntersVideo call.
                        tmp.delete();
                    } finally {
                        // In finally so the URL is released on success and failure alike, letting
                        // a later call fetch it again if the file is missing.
                        downloading.remove(url);
                    }
                }
            });
        }
    }

    private String readyVideo() {
        if (entryData == null) return null;
        // Returns the first cached URL in config order, or null when none is on disk.
        for (String url : entryData.ins) {
            if (videoFile(url).exists()) return url;
        }
        return null;
    }

    public boolean InterstitialIsReady() {
        return readyVideo() != null;
    }

    public void ShowInterstitialVideo(final String key) {
        final String url = readyVideo();
        final Activity act = OkApplication.getCurrentActivity();
        // Does nothing without a cached video or a current activity; no listener is called in that
        // case.
        if (url == null || act == null) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                final FrameLayout frame = new FrameLayout(act);
                frame.setBackgroundColor(Color.BLACK);
                final VideoView video = new VideoView(act);
                frame.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                // The black frame is added on top of the activity's existing content and covers
                // it.
                act.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                final Runnable close = new Runnable() {
                    @Override
                    public void run() {
                        // Both completion and a tap call close; after the first run the frame has
                        // no parent, so the second call returns here.
                        if (frame.getParent() == null) return;
                        video.stopPlayback();
                        ((ViewGroup) frame.getParent()).removeView(frame);
                        // Deleting the file marks this video as not ready; a later LoadIntersVideo
                        // downloads it again.
                        RemoveVideo(url);
                        if (LanvotecApplication.mInterstitialListener != null) {
                            LanvotecApplication.mInterstitialListener.onClosed();
                            // The listener is cleared after one call, so it fires once per show.
                            LanvotecApplication.mInterstitialListener = null;
                        }
                    }
                };
                video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The shown flag and the PASS event are set only when playback completes;
                        // a tap that closes the video early skips both.
                        LanvotecApplication.isIntersShown = true;
                        LanvotecApplication.AdEvent(key, LanvotecApplication.adunit_inters, "aym", url, url, "", LanvotecApplication.EventValue.PASS, 0);
                        close.run();
                    }
                });
                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close.run();
                    }
                });
                video.setVideoPath(videoFile(url).getPath());
                video.start();
                // ENTER is reported as soon as playback starts, before any completion.
                LanvotecApplication.AdEvent(key, LanvotecApplication.adunit_inters, "aym", url, url, "", LanvotecApplication.EventValue.ENTER, 0);
            }
        });
    }
}
