/*
 * Streams a single audio file, taken from the "url" extra, through a MediaPlayer with a seek bar
 * and a play/pause image. initView reads the URL, shows a preparing dialog, creates the player,
 * starts asynchronous preparation and starts a ticker thread. setListener then registers the
 * prepared listener that closes the dialog, plus the seek-bar drag handler. Playback only begins
 * on the first tap of the image, since preparation does not start it. The ticker posts message 0
 * every 100 ms to mHandler, which maps the playback position onto the seek bar, and onDestroy
 * stops the ticker, drops queued messages and releases the player.
 */
package com.selvolio.yushi.view.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;

import java.io.IOException;

public class MeditationDetailActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextvVew;
    @BindView(R.id.activity_meditation_seekbar)
    SeekBar seekBar;
    @BindView(R.id.activity_meditation_imageview)
    ImageView startImageView;

    private MediaPlayer mediaPlayer;
    private String url;
    /**
     * Volatile because the ticker thread reads it while onDestroy clears it on the main thread;
     * once it is false, the loop ends after at most one more sleep.
     */
    private volatile boolean ticking = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_detail);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void setListener() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                dismissDialog();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int dest = seekBar.getProgress();
                int time = mediaPlayer.getDuration();
                int max = seekBar.getMax();
                // Maps the bar position back to milliseconds, e.g. a duration of 300000 ms, max
                // 100 and progress 25 give seekTo(75000). The product is computed in int before
                // dividing, so duration times progress must stay below Integer.MAX_VALUE.
                mediaPlayer.seekTo(time * dest / max);

            }
        });
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        setImageView(backImageView);
        titleTextvVew.setText(R.string.meditation_text);
        showDialog(this, "准备中...");
        initMediaplayer();
        playMusic();
    }

    private void initMediaplayer() {
        // Releases any earlier player before creating a fresh one; on the first call the field is
        // null and only creation happens.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = new MediaPlayer();
    }

    private void destoryMusic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void pauseMusic() {
        // Pauses a playing player and otherwise starts it; this else branch is also the only place
        // where playback first begins after preparation.
        if (mediaPlayer.isPlaying()) {
            startImageView.setImageResource(R.drawable.img_pause);
            mediaPlayer.pause();
        } else {
            startImageView.setImageResource(R.drawable.img_play);
            mediaPlayer.start();
        }
    }

    private void stopMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    private void playMusic() {
        try {
            // reset returns the player to the idle state, in which setDataSource is allowed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; the prepared listener registered later in setListener
            // closes the dialog when preparation completes.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(false);

            // Ticks every 100 ms so the handler can refresh the seek bar
            new Thread() {
                @Override
                public void run() {
                    while (ticking) {
                        try {
                            sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.sendEmptyMessage(0);

                    }
                }
            }.start();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    // Maps the playback position onto the seek bar range
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The player is nulled by destoryMusic, so a message that arrives after that
                    // is skipped here.
                    if (mediaPlayer == null) break;
                    int position = mediaPlayer.getCurrentPosition();
                    int time = mediaPlayer.getDuration();
                    int max = seekBar.getMax();

                    // The guard skips updates while the duration is not yet positive. Once it is,
                    // for example position 90000 ms of 300000 ms with max 100, the progress is set
                    // to 30.
                    if (time > 0) {
                        seekBar.setProgress(position * max / time);
                    }
                    break;
            }
        }
    };


    @OnClick(R.id.activity_meditation_imageview)
    public void onViewClicked() {
        pauseMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ticking = false;
        // Pending tick messages are cleared after the ticker flag is dropped and before the player
        // is released, so none of them reaches a released player.
        mHandler.removeCallbacksAndMessages(null);
        destoryMusic();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // stopMusic checks for null and isPlaying before stopping, so this is a no-op on a
        // released or idle player.
        stopMusic();
        startImageView.setImageResource(R.drawable.img_pause);
    }
}
