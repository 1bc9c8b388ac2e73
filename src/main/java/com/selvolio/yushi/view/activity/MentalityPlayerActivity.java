/*
 * Plays a list of audio items passed in the "data" extra, starting at the "position" extra, with
 * previous, next, play/pause and a seek bar. setContent fills in the title, presenter and cover
 * for the current index, updates the previous and next buttons, and starts async preparation.
 * Playback begins only in the prepared callback, which sets isprepared. A handler runs the run
 * task every 100 ms to move the seek bar and the current time. Every path that pauses, resets,
 * drags or destroys the player removes that task first, and onDestroy stops and releases the
 * player.
 */
package com.selvolio.yushi.view.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.utils.Log;
import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.bean.MentalityDetails;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.GlideUtils;

import java.io.IOException;
import java.util.List;

public class MentalityPlayerActivity extends BaseActivity {


    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.time_current )
    TextView timeCurrent;
    @BindView(R.id.time_total )
    TextView timeTotal;
    @BindView(R.id.cover_imageView)
    ImageView cover;
    @BindView(R.id.mentality_title)
    TextView title;
    @BindView(R.id.mentality_player)
    TextView player;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.pre_play)
    Button pre;
    @BindView(R.id.pause_play)
    Button play;
    @BindView(R.id.next_play)
    Button next;

    private List<MentalityDetails> mentalityList;
    private MediaPlayer mediaPlayer;
    private int position;
    /**
     * Created when the activity is constructed, so its callbacks run on the main thread and may
     * touch views.
     */
    Handler mHandler = new Handler();
    Runnable run = new Runnable() {

        @Override

        public void run() {
            // The task stops rescheduling itself once the player is gone or no longer prepared, so
            // duration is read only from a prepared player.
            if (null != mediaPlayer && isprepared) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                int max = seekBar.getMax();
                // Maps playback time onto the bar's range. For example, 30000 ms into a 120000 ms
                // track with max 100 gives progress 25.
                seekBar.setProgress(position * max / duration);
                timeCurrent.setText(DateUtils.stringForTime(mediaPlayer.getCurrentPosition()));
                mHandler.postDelayed(run, 100);
            }
        }
    };
    /**
     * False from the start of playMusic until onPrepared; pauseMusic and the update task both
     * check it.
     */
    private boolean isprepared;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_mentality);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        mentalityList = (List<MentalityDetails>) getIntent().getExtras().getSerializable("data");
        // Defaults to 0 when no position extra is given.
        position=this.getIntent().getIntExtra("position",0);
        setContent();

    }

    private void setContent() {
        title.setText(mentalityList.get(position).getAudio_name());
        player.setText(mentalityList.get(position).getPresenter_name());
        GlideUtils.loadImageViewRound(this, mentalityList.get(position).getImg_url(),cover);
        checkPosition();
        playMusic();
    }

    private void checkPosition() {
        // At the last index, next is disabled, and previous is disabled too when the list has a
        // single item, since that index is also 0. For example, size 1 at position 0 disables both
        // buttons.
        if(position==mentalityList.size()-1){
            next.setEnabled(false);
            pre.setEnabled(position != 0);
        }else if(position==0){
            pre.setEnabled(false);
            next.setEnabled(true);
        }else {
            pre.setEnabled(true);
            next.setEnabled(true);
        }


    }

    /**
     * 根据当前是否正在播放设置按钮
     */
    private void checkButton() {
        if (mediaPlayer.isPlaying()) {
            play.setBackgroundResource(R.drawable.icon_pause);
        }else{
            play.setBackgroundResource(R.drawable.icon_play);
        }

    }

    private void initView() {
            initMediaplayer();
    }


    @OnClick({R.id.view_title_bar_back_imageview,R.id.pre_play,R.id.pause_play,R.id.next_play})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_title_bar_back_imageview:
                finish();
                break;
            case R.id.pre_play:
                // Previous and next move the index by one and reload everything for the new item.
                // The enabled state set by checkPosition keeps these buttons from moving past
                // either end of the list.
                position = position - 1;
                Log.e("position",position+"");
                setContent();
                break;
            case R.id.pause_play:
                pauseMusic();
                break;
            case R.id.next_play:
                position=position+1;
                Log.e("position",position+"");
                setContent();
                break;

                }
        }



    /**
     * 初始化音频
     */
    private void initMediaplayer() {
        if (mediaPlayer != null) {
            // Any earlier player is reset and released before a new one is made; on the first call
            // from initView there is none.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();

    }

    /**
     * 销毁音频
     */
    private void destoryMusic() {
        Log.e("销毁","进入");
        // The task is removed before release so it cannot query a released player.
        mHandler.removeCallbacks(run);
        if (mediaPlayer != null) {
            Log.e("销毁","成功");
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

        }
    }


    /**
     * 切换音乐播放/暂停
     */
    private void pauseMusic() {
        // Can be tapped before preparation finishes; the tap is ignored until the player is
        // prepared.
        if (!isprepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            play.setBackgroundResource(R.drawable.icon_play);
            mediaPlayer.pause();
            mHandler.removeCallbacks(run);
        }else{
            play.setBackgroundResource(R.drawable.icon_pause);
            mediaPlayer.start();
            mHandler.postDelayed(run,100);
        }
    }

    /**
     * 停止
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            // Only a player that is currently playing is stopped; otherwise the state is left
            // alone.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        try {
            isprepared=false;
            // Clearing the flag and the task first keeps the seek bar from reading the old track
            // while the new one prepares.
            mHandler.removeCallbacks(run);
            mediaPlayer.reset();//重置为初始状态
            mediaPlayer.setDataSource(mentalityList.get(position).getAudio_url());//设置音频地址
            Log.e("播放地址",mentalityList.get(position).getAudio_url());
            // prepareAsync returns at once; starting playback, the button state and the total time
            // all wait for onPrepared.
            mediaPlayer.prepareAsync();//准备开始播放
            mediaPlayer.setLooping(true);//设置为循环播放
            setListener();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isprepared=true;
                mediaPlayer.start();
                checkButton();//设置当前播放状态
                mHandler.postDelayed(run, 100);
                timeTotal.setText(DateUtils.stringForTime(mediaPlayer.getDuration()));


            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopMusic();
                // Returning false reports the error as unhandled, after which MediaPlayer calls
                // its completion listener; none is set here.
                return false;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // 进度变化时触发
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            // 表示进度条刚开始拖动，开始拖动时候触发的事件
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Updates pause while the user drags, so the task does not pull the thumb back
                // under the finger.
                mHandler.removeCallbacks(run);
                seekBar.setThumbOffset(15);
                seekBar.setThumb(ContextCompat.getDrawable(MentalityPlayerActivity.this, R.drawable.slider_thumb_pressed));
            }

            // 表示进度条停止拖动，拖动停止后触发的事件
            public void onStopTrackingTouch(SeekBar seekBar) {
                int dest = seekBar.getProgress();
                int duration = mediaPlayer.getDuration();
                int max = seekBar.getMax();
                // Converts the bar position back to milliseconds. For example, progress 50 of max
                // 100 on a 120000 ms track seeks to 60000 ms.
                mediaPlayer.seekTo(duration * dest / max);
                mHandler.postDelayed(run, 100);
                seekBar.setThumbOffset(0);
                seekBar.setThumb(ContextCompat.getDrawable(MentalityPlayerActivity.this, R.drawable.slider_thumb_normal));


            }
        });


    }
    @Override
    protected void onDestroy() {
        destoryMusic();
        super.onDestroy();
    }

}
