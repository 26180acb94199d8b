/*
 * Turns a rendered image into live MIDI music and records or replays it, running as a background
 * thread driven by a shared SoundJDialog. In scan mode, startSound walks a cursor over the image's
 * cell grid in one of four directions. For each step, playSoundMidi reads the cells under a
 * 16-cell trail, derives pitch, instrument, volume, pan, velocity, duration and pause from their
 * values, and sends the messages to a MIDI receiver. Along the way it paints the trail and
 * highlights the chosen table entries in the dialog. startMidiRecording routes the same messages
 * into a sequencer, and startSequence loops the recorded sequence back through a synthesizer. The
 * dialog's soundThread and soundPlayThread fields act as run flags: clearing them ends the loops.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.Random;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Track;
import javax.sound.midi.Transmitter;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

/**
 * One instance runs one of two jobs chosen by the constructor's option, and the recording,
 * playback and sampled-audio methods are called on it directly besides run.
 */
public class SoundThread extends Thread {
  /**
   * Source of every setting read in the constructor and on each step, and target of all
   * user-interface updates; its soundThread and soundPlayThread fields are polled as stop signals.
   */
  private SoundJDialog soundJDialog;

  /**
   * 0 makes run scan the image and play it live; 1 makes run replay the recorded sequence. Only
   * option 0 copies settings in the constructor.
   */
  private int option;
  /**
   * Scan direction: 0 horizontal, 1 horizontal reversed, 2 vertical, 3 vertical reversed. It
   * selects both the loop order in startSound and the trail layout in playSoundMidi.
   */
  private int soundDirectionOption;

  /**
   * W_W and W_H are passed through to the dialog's progress text, and SCW and SCH are added as
   * offsets to every image coordinate read or painted.
   */
  private int W_W, W_H, SCW, SCH;
  private BufferedImage tmpImage;
  private int programOption;
  /**
   * Only consulted in the constructor, together with programOption, to adjust n.
   */
  private int programFormula4Option, programFormula5Option;

  /**
   * Divisor applied to cell values when colorAssignmentOption is 4; its sign decides in the
   * constructor which of the two mapping directions is used.
   */
  private int csp;
  private int colorAssignmentOption;
  private int colorOrderOption;

  private int[][] pixels;
  /**
   * j and k hold the current cursor cell, jj and kk the 16 trail cells derived from it, and the
   * Min and Max bounds are half-open ranges [min, max). cols is the number of melodic voices, n
   * the divisor that scales cell values into ranges, and lineShift the scan step.
   */
  private int i, j, jj[], jMin, jMax, k, kk[], kMin, kMax, n, cols, lineShift;
  /**
   * Together these choose the mapping direction for every derived value, min + one*range -
   * minus*v. With the defaults 0 and -1 this gives min + v (ascending); with 1 and 1 it gives min
   * + range - v (descending).
   */
  private int one = 0, minus = -1;
  /**
   * Per-voice colour read from the image under trail cell ll, and its RGB inverse. The inverse is
   * painted over the cell, and both are reused by getPitch and getInstrument to highlight that
   * voice's table entry.
   */
  private Color color[], colorReverse[];
  /**
   * Same as color and colorReverse, but for the percussion cell jj[9]/kk[9], used by
   * getPercussion.
   */
  private Color color9, colorReverse9;

  protected Synthesizer synthesizer;
  /**
   * synthesizerReceiver gets every live message, and sequencerReceiver additionally gets
   * timestamped copies while recording without a synthesizer transmitter.
   */
  private Receiver synthesizerReceiver, sequencerReceiver;
  private Transmitter synthesizerTransmitter;
  /**
   * Result of synthesizer.getMaxTransmitters() in startMidiRecording; zero means the synthesizer
   * cannot feed the sequencer, so playSoundMidi mirrors messages to sequencerReceiver itself. It
   * stays 0 on an instance where startMidiRecording never ran.
   */
  private int synthesizerTransmitters;
  private Transmitter sequencerTransmitter;
  protected Sequencer sequencer;
  private int tracks;
  /**
   * The recording sequence's tracks: track 0 holds header events, tracks 1 to 4 name events, and
   * tracks 6 to 21 are armed for channels 0 to 15.
   */
  private Track track[];

  private TargetDataLine targetDataLine;
  private SourceDataLine sourceDataLine;
  
  private Date date;
  /**
   * Wall-clock milliseconds. timeStart is taken when manual mirroring starts, and each mirrored
   * message is stamped (timeNow - timeStart) * 1000 microseconds.
   */
  private long timeStart, timeNow;

  /**
   * Snapshots the dialog's settings into fields so the scan uses stable values. The cursor bounds,
   * cols and lineShift are still re-read from the dialog on later steps.
   */
  public SoundThread(SoundJDialog soundJDialog, int option) {
    this.soundJDialog = soundJDialog;
    this.option = option;
    
    // With any other option, the image, pixel grid and colour arrays stay null, so only startPlay
    // and the recording methods are usable on such an instance.
    if (option == 0) {
      W_W = soundJDialog.W_W;
      W_H = soundJDialog.W_H;
      SCW = soundJDialog.SCW;
      SCH = soundJDialog.SCH;
      programOption = soundJDialog.programOption;
      programFormula4Option = soundJDialog.programFormula4Option;
      programFormula5Option = soundJDialog.programFormula5Option;

      n = soundJDialog.n;
      if (programOption == 18 && programFormula4Option == 3 && programFormula5Option == 2) {
        // 3uBox折り返しで与えられたBufferedImageの大きさと一致させるためにnを調整する。
        n = W_W / 2 + 1;
      }
      else if (programOption == 18 && programFormula4Option == 3 && programFormula5Option == 3) {
        // 3uBox折り返しで与えられたBufferedImageの大きさと一致させるためにnを調整する。
        n = W_H / 2 + 1;
      }
      // tmpImage and pixels are the dialog's own objects (array and image references are shared,
      // not copied), so later edits to them in the dialog are seen by the scan.
      tmpImage = soundJDialog.tmpImage;
      i = soundJDialog.i;
      
      colorOrderOption = soundJDialog.colorOrderOption;
      colorAssignmentOption = soundJDialog.colorAssignmentOption;
      csp = soundJDialog.csp;
      // Mode 4 keeps the ascending direction for a positive csp; otherwise it uses one = 1 while
      // keeping minus = -1. Modes 0 and 2 ascend, and 1 and 3 descend; any other mode keeps the
      // field defaults 0 and -1.
      if (colorAssignmentOption == 4) {
        if (csp > 0) {
          one = 0; minus = -1;
        }
        else {
          one = 1; minus = -1;
        }
      }
      else if (colorAssignmentOption == 0 ||
               colorAssignmentOption == 2) {
        one = 0; minus = -1;
      }
      else if (colorAssignmentOption == 1 ||
               colorAssignmentOption == 3) {
        one = 1; minus = 1;
      }

      // color and colorReverse are sized to cols here and reallocated by playSoundMidi whenever
      // the dialog's cols changes.
      cols = soundJDialog.cols;
      lineShift = soundJDialog.lineShift;

      color = new Color[cols];
      colorReverse = new Color[cols];
      pixels = soundJDialog.pixels;
      jMin = soundJDialog.jMin;
      jMax = soundJDialog.jMax;
      kMin = soundJDialog.kMin;
      kMax = soundJDialog.kMax;
      // Sixteen trail slots: slot 9 is reserved for the percussion cell and melodic voices skip
      // it, so cols can use at most 15 voices.
      jj = new int[16]; kk = new int[16];
      
      soundDirectionOption = soundJDialog.soundDirectionOption;
    }
  }

  /**
   * Dispatches on the constructor's option; any other value makes the thread end at once.
   */
  public void run() {
    if (option == 0) {
      startSound();
    }
    else if (option == 1) {
      startPlay();
    }
  }

  /**
   * Derives a per-cell pseudo-random number. It seeds Random with pixel + col + row and draws
   * option + 1 ints, keeping the absolute value of the last draw. Because the seed depends only on
   * the cell, the same call always returns the same result, so the note-on and note-off rest tests
   * agree. Each option index (1 volume, 2 pan, 4 instrument, 5 velocity, 6 duration, 7 interval)
   * gets an independent value. Option 0 is left unreduced for the rest test; the others are
   * reduced modulo n.
   */
  protected int getValue(int col, int row, int option) {
    int value = pixels[col][row];
    
    Random random = new Random(value + col + row);
    for (int count = 0; count <= option; count++) {
      value = Math.abs(random.nextInt());
    }
    if (option != 0) {
      value = value % n;
    }
    
    return value;
  }

  /**
   * With option 0, maps the index through the dialog's pitches table with no user-interface
   * change, as used for note-off. With options 1 and 2, it first restores the entry this voice
   * highlighted last time, then records the new index in pitch_old[number]. It then maps the index
   * and paints the new entry in the voice's cursor colours. Option 1 labels the entry with a note
   * name from soundPitchString[pitch % 12] plus the octave pitch / 12, e.g. 61 gives name 1 and
   * octave 5. Option 2 labels it as a rest.
   */
  protected int getPitch(int pitch, int number, int option) {
    if (option == 0) {
      // 通行。
      pitch = soundJDialog.pitches[pitch];
    }
    else if (option == 1 ||
             option == 2) {
      // 設定。休符。
      soundJDialog.pitchesJButton[soundJDialog.pitch_old[number]].setForeground(Utils.A1C);
      soundJDialog.pitchesJButton[soundJDialog.pitch_old[number]].setBackground(Utils.P3C);
      soundJDialog.pitchesJTextField[soundJDialog.pitch_old[number]].setForeground(Utils.A1C);
      soundJDialog.pitchesJTextField[soundJDialog.pitch_old[number]].setBackground(Utils.A2C);
      soundJDialog.pitchesJTextField[soundJDialog.pitch_old[number]].setText(Integer.toString(soundJDialog.pitches[soundJDialog.pitch_old[number]]));
      soundJDialog.pitch_old[number] = pitch;
      pitch = soundJDialog.pitches[pitch];
      soundJDialog.pitchesJButton[soundJDialog.pitch_old[number]].setForeground(Utils.A1C);
      soundJDialog.pitchesJButton[soundJDialog.pitch_old[number]].setBackground(Utils.P2C);
      soundJDialog.pitchesJTextField[soundJDialog.pitch_old[number]].setForeground(colorReverse[number]);
      soundJDialog.pitchesJTextField[soundJDialog.pitch_old[number]].setBackground(color[number]);
      if (option == 1) {
        soundJDialog.pitchesJTextField[soundJDialog.pitch_old[number]].setText(Utils.soundPitchString[pitch % 12] + pitch / 12);
      }
      else if (option == 2) {
        soundJDialog.pitchesJTextField[soundJDialog.pitch_old[number]].setText("\u4f11");
      }
    }
    
    return pitch;
  }

  /**
   * This method and the five after it return their argument unchanged. Being protected, they are
   * where a subclass could reshape each value just before it is put into a message.
   */
  protected int getVolumeHigh(int volume) {
    return volume;
  }

  protected int getVolumeLow(int volumePercussion) {
    return volumePercussion;
  }

  protected int getVelocity(int velocity) {
    return velocity;
  }

  protected int getPanpot(int panpot) {
    return panpot;
  }

  protected int getDuration(int duration) {
    return duration;
  }

  protected int getInterval(int interval) {
    return interval;
  }

  protected int getBank(int bank) {
    return bank;
  }

  /**
   * Works like getPitch, but over the two-dimensional instruments table, keyed by bank and
   * program. With options 1 and 2 it restores the previous entry for this voice, stores the new
   * bank and program in bank_old and instrument_old, and highlights the new entry. Option 2 also
   * relabels it as a rest. The return value is the table entry, sent as the program number.
   */
  protected int getInstrument(int bank, int instrument, int number, int option) {
    if (option == 0) {
      instrument = soundJDialog.instruments[bank][instrument];
    }
    else if (option == 1 ||
             option == 2) {
      soundJDialog.instrumentsJTextField[soundJDialog.bank_old[number]][soundJDialog.instrument_old[number]].setForeground(Utils.A1C);
      soundJDialog.instrumentsJTextField[soundJDialog.bank_old[number]][soundJDialog.instrument_old[number]].setBackground(Utils.A2C);
      soundJDialog.instrumentsJTextField[soundJDialog.bank_old[number]][soundJDialog.instrument_old[number]].setText(Integer.toString(soundJDialog.instruments[soundJDialog.bank_old[number]][soundJDialog.instrument_old[number]]));
      soundJDialog.instrument_old[number] = instrument;
      instrument = soundJDialog.instruments[bank][instrument];
      soundJDialog.bank_old[number] = bank;
      soundJDialog.instrumentsJTextField[soundJDialog.bank_old[number]][soundJDialog.instrument_old[number]].setForeground(colorReverse[number]);
      soundJDialog.instrumentsJTextField[soundJDialog.bank_old[number]][soundJDialog.instrument_old[number]].setBackground(color[number]);
      if (option == 2) {
        soundJDialog.instrumentsJTextField[soundJDialog.bank_old[number]][soundJDialog.instrument_old[number]].setText("\u4f11");
      }
    }

    return instrument;
  }

  /**
   * Percussion counterpart of getInstrument. It keeps a single remembered slot
   * (bankPercussion_old, percussion_old) rather than one per voice, and highlights with color9 and
   * colorReverse9.
   */
  protected int getPercussion(int bank, int percussion, int option) {
    if (option == 0) {
      percussion = soundJDialog.percussions[bank][percussion];
    }
    else if (option == 1 ||
             option == 2) {
      soundJDialog.percussionsJTextField[soundJDialog.bankPercussion_old][soundJDialog.percussion_old].setForeground(Utils.A1C);
      soundJDialog.percussionsJTextField[soundJDialog.bankPercussion_old][soundJDialog.percussion_old].setBackground(Utils.A2C);
      soundJDialog.percussionsJTextField[soundJDialog.bankPercussion_old][soundJDialog.percussion_old].setText(Integer.toString(soundJDialog.percussions[soundJDialog.bankPercussion_old][soundJDialog.percussion_old]));
      soundJDialog.percussion_old = percussion;
      percussion = soundJDialog.percussions[bank][percussion];
      soundJDialog.bankPercussion_old = bank;
      soundJDialog.percussionsJTextField[soundJDialog.bankPercussion_old][soundJDialog.percussion_old].setForeground(colorReverse9);
      soundJDialog.percussionsJTextField[soundJDialog.bankPercussion_old][soundJDialog.percussion_old].setBackground(color9);
      if (option == 2) {
        soundJDialog.percussionsJTextField[soundJDialog.bankPercussion_old][soundJDialog.percussion_old].setText("\u4f11");
      }
    }

    return percussion;
  }

  /**
   * Opens the output path, then loops whole passes over the cell grid, calling playSoundMidi once
   * per cell, until the dialog clears soundThread. Each inner and outer loop also tests that flag,
   * so a stop takes effect after the current cell. After each line, the picture panel is repainted
   * so the painted trail becomes visible.
   */
  protected void startSound() {
    try {
      //Open software synthesizer.
      if (synthesizer == null) {
        // Reuses the dialog's synthesizer and opens it if needed. The notes themselves go to the
        // receiver obtained below.
        synthesizer = soundJDialog.synthesizer;
      }
      if (synthesizer == null) {
        Utils.showErrorMessage(soundJDialog, "synthesizer device is not supported.");
      }
      else {
        if (!synthesizer.isOpen()) {
          synthesizer.open();
        }
        //Get a receiver for software synthesizer.
        if (synthesizerReceiver == null) {
          // Notes are sent to whichever MIDI device the dialog has selected, which need not be the
          // synthesizer opened above. The receiver is fetched once and reused on later passes.
          MidiDevice midiDevice = soundJDialog.midiDevices[soundJDialog.midiDeviceNumber];
          if (!midiDevice.isOpen()) {
            midiDevice.open();
          }
          synthesizerReceiver = midiDevice.getReceiver();
          if (synthesizerReceiver == null) {
            Utils.showErrorMessage(soundJDialog, "synthesizerReceiver device is not supported.");
          }
        }
        // Each iteration is one full pass over the grid, so playback repeats from the start until
        // stopped.
        while (soundJDialog.soundThread != null) {
        if (soundDirectionOption == 0) { // 水平。
        for (j = jMin; j < jMax && (soundJDialog.soundThread != null); j++) { // 横方向の走査。
          // Both widgets get j * i + 1, the column number scaled the same way image coordinates
          // are scaled. The +1 keeps the first column off zero.
          soundJDialog.mainJProgressBar.setValue(j * i + 1);
          soundJDialog.mainJSlider.setValue(j * i + 1);
        for (k = kMin; k < kMax && (soundJDialog.soundThread != null); k++) {  // 縦方向の走査。
            playSoundMidi();
          }
          soundJDialog.mainJFrame.pictureJPanel.repaint();
          // The for loop's own j++ adds one more, so each line advances by lineShift. For example,
          // with lineShift 3 the columns visited are jMin, jMin + 3, jMin + 6 and so on; with
          // lineShift 1 this adds nothing.
          j += lineShift - 1;
        }
        }
        else if (soundDirectionOption == 1) { // 水平逆。
        for (j = jMax - 1; j >= jMin && (soundJDialog.soundThread != null); j--) { // 横方向の走査。
          soundJDialog.mainJProgressBar.setValue(j * i + 1);
          soundJDialog.mainJSlider.setValue(j * i + 1);
        for (k = kMax - 1; k >= kMin && (soundJDialog.soundThread != null); k--) {  // 縦方向の走査。
            playSoundMidi();
          }
          soundJDialog.mainJFrame.pictureJPanel.repaint();
          // Mirror of the forward step, so the reverse scan also moves by lineShift columns per
          // line.
          j -= lineShift - 1;
        }
        }
        else if (soundDirectionOption == 2) { // 垂直。
        for (k = kMin; k < kMax && (soundJDialog.soundThread != null); k++) { // 縦方向の走査。
          soundJDialog.mainJProgressBar.setValue(k * i + 1);
          soundJDialog.mainJSlider.setValue(k * i + 1);
        for (j = jMin; j < jMax && (soundJDialog.soundThread != null); j++) { // 横方向の走査。
            playSoundMidi();
          }
          soundJDialog.mainJFrame.pictureJPanel.repaint();
          // Vertical scans step rows by lineShift in the same way as the horizontal ones step
          // columns.
          k += lineShift - 1;
        }
        }
        else if (soundDirectionOption == 3) { // 垂直逆。
        for (k = kMax - 1; k >= kMin && (soundJDialog.soundThread != null); k--) { // 縦方向の走査。
          soundJDialog.mainJProgressBar.setValue(k * i + 1);
          soundJDialog.mainJSlider.setValue(k * i + 1);
        for (j = jMax - 1; j >= jMin && (soundJDialog.soundThread != null); j--) { // 横方向の走査。
            playSoundMidi();
          }
          soundJDialog.mainJFrame.pictureJPanel.repaint();
          k -= lineShift - 1;
        }
        }
        }
      }
    }
    catch (MidiUnavailableException mue) {
      Utils.showErrorMessage(soundJDialog, "mue:" + mue.getMessage());
      soundJDialog.actionPerformed(new ActionEvent(soundJDialog.stopSoundJButton, 0, null));
    }
    catch (SecurityException se) {
      Utils.showErrorMessage(soundJDialog, "se:" + se.getMessage());
    }
    catch (IllegalStateException ise) {
    }

    // Closes the receiver and synthesizer only if the dialog still holds a thread reference, i.e.
    // the scan ended by an error or dropped out of the loop rather than by the dialog clearing the
    // flag.
    if (soundJDialog.soundThread != null) {
      stopSound();
    }
  }

  /**
   * Plays one cursor step. It first syncs the cursor and settings the dialog may have changed,
   * then lays out the 16-cell trail and paints it inverted. Next it sends note-on with controller
   * and program messages per voice plus optional percussion, sleeps for the duration, and sends
   * the matching note-offs. It finally sleeps for the interval. The three branches differ only in
   * how cell values are scaled into each range.
   */
  protected void playSoundMidi() {
    try {
      // The dialog sets jkFlag when the user repositions the cursor or bounds, and the new values
      // take over mid-scan. Clearing the flag makes this a one-time handoff.
      if (soundJDialog.jkFlag) {
        j = soundJDialog.j; jMin = soundJDialog.jMin; jMax = soundJDialog.jMax;
        k = soundJDialog.k; kMin = soundJDialog.kMin; kMax = soundJDialog.kMax;
        soundJDialog.jkFlag = false;
      }
      
      // Reallocates the colour arrays when the voice count changes, since the loops below index
      // them from 0 to cols - 1.
      if (cols != soundJDialog.cols) {
        cols = soundJDialog.cols;
        color = new Color[cols];
        colorReverse = new Color[cols];
      }
      
      if (lineShift != soundJDialog.lineShift) {
        lineShift = soundJDialog.lineShift;
      }
      
      // Moves the slider back to the current cursor position once after the dialog requests it,
      // using the same scaling as startSound.
      if (soundJDialog.mainJSliderRepaintFlag) {
        if        (soundDirectionOption == 0     ||
                   soundDirectionOption == 1) { // 水平、水平逆。
          soundJDialog.mainJSlider.setValue(j * i + 1);
        }
        else if   (soundDirectionOption == 2       ||
                   soundDirectionOption == 3) { // 垂直、垂直逆。
          soundJDialog.mainJSlider.setValue(k * i + 1);
        }
        soundJDialog.mainJSliderRepaintFlag = false;
      }

      // 配列 jj[] , kk[] を設定する。
      // jj[ll] , kk[ll] (ll = 0, 1, 2, ..., 15) にはプログラムによる背景の走査位置に関わらず、
      // 軌跡カーソル下のドットパターンを読み取るための座標値が収められる。
      if        (soundDirectionOption == 0) { // 水平。
        // Trail slots wrap within [jMin, jMax). For example, with jMin 0, jMax 100 and j 95, slot
        // 7 is 102, which wraps to 2. The other three directions wrap the same way, backward or
        // along k.
        for (int l = 0; l < 16; l++) {
          jj[l] = j + l; while (jj[l] >= jMax) {jj[l] -= jMax - jMin;};
          kk[l] = k;
        }
      }
      else if (soundDirectionOption == 1) { // 水平逆。
        for (int l = 0; l < 16; l++) {
          jj[l] = j - l; while (jj[l] < jMin) {jj[l] += jMax - jMin;};
          kk[l] = k;
        }
      }
      else if (soundDirectionOption == 2) { // 垂直。
        for (int l = 0; l < 16; l++) {
          jj[l] = j;
          kk[l] = k + l; while (kk[l] >= kMax) {kk[l] -= kMax - kMin;};
        }
      }
      else if (soundDirectionOption == 3) { // 垂直逆。
        for (int l = 0; l < 16; l++) {
          jj[l] = j;
          kk[l] = k - l; while (kk[l] < kMin) {kk[l] += kMax - kMin;};
        }
      }

      // Voice l reads trail slot ll, which skips slot 9. For example, with cols 15, voices 0 to 8
      // use slots 0 to 8 and voices 9 to 14 use slots 10 to 15. The same ll is used as the MIDI
      // channel, leaving channel 9 to percussion.
      for (int l = 0; l < cols; l++) { // 演奏軌跡カーソル下のドットの色を読み取り反転した色で塗りつぶす。
        int ll = l;
        if (l >= 9) {
          ll++;
        }
        // Cell coordinates are scaled by i and offset by SCW and SCH to land on the cell's pixel
        // in tmpImage. The inverse is then painted as an i-by-i square on the main frame's
        // graphics.
        color[l] = new Color(tmpImage.getRGB(SCW + jj[ll] * i, SCH + kk[ll] * i));
        colorReverse[l] = new Color(255 - color[l].getRed(), 255 - color[l].getGreen(), 255 - color[l].getBlue());
        Utils.drawFillRect(soundJDialog.mainJFrame.g, null, SCW + jj[ll] * i, SCH + kk[ll] * i, i, i, colorReverse[l]);
      }
      // Slot 9 is read and painted only when the percussion box is checked, so color9 keeps its
      // previous value otherwise.
      if (soundJDialog.percussionJCheckBox.isSelected()) {
        color9 = new Color(tmpImage.getRGB(SCW + jj[9] * i, SCH + kk[9] * i));
        colorReverse9 = new Color(255 - color9.getRed(), 255 - color9.getGreen(), 255 - color9.getBlue());
        Utils.drawFillRect(soundJDialog.mainJFrame.g, null, SCW + jj[9] * i, SCH + kk[9] * i, i, i, colorReverse9);
      }

      soundJDialog.setMainJProgressBarString(W_W, W_H, j, k, i, soundDirectionOption);

      // Divisor for the rest test: a voice sounds only when getValue(..., 0) is not a multiple of
      // rest, so rest 1 silences every voice.
      int rest = soundJDialog.rest;
      int volume = 0, volumeMin = soundJDialog.volumeMin, volumeRange = soundJDialog.volumeRange;
      int volumePercussion = 0, volumePercussionMin = soundJDialog.volumePercussionMin, volumePercussionRange = soundJDialog.volumePercussionRange;
      int [] velocity = new int[cols];
      int velocityMin = soundJDialog.velocityMin, velocityRange = soundJDialog.velocityRange;
      int [] pitch = new int[cols];
      int pitchMin = soundJDialog.pitchMin, pitchRange = soundJDialog.pitchRange;
      int duration = 0, durationMin = soundJDialog.durationMin, durationRange = soundJDialog.durationRange;
      int interval = 0, intervalMin = soundJDialog.intervalMin, intervalRange = soundJDialog.intervalRange;
      int velocityPercussionMin = soundJDialog.velocityPercussionMin, velocityPercussionRange = soundJDialog.velocityPercussionRange;
      int panpot = 0, panpotMin = soundJDialog.panpotMin, panpotRange = soundJDialog.panpotRange;
      int bank = 0, instrument = 0, instrumentCount = 0;
      // Two passes build a compact list of selected melodic programs. The first pass counts the
      // selected toggles to size the array, and the second fills it. This runs on every step, so
      // toggling a button in the dialog takes effect at the next cell.
      for (int count = 0; count < soundJDialog.bankLength[0]; count++) {
        for (int countCount = 0; countCount < 128; countCount++) {
          if (soundJDialog.instrumentsJToggleButton[count][countCount].isSelected()) {
            instrumentCount++;
          }
        }
      }
      int instrument0[] = new int[instrumentCount];
      instrumentCount = 0;
      for (int count = 0; count < soundJDialog.bankLength[0]; count++) {
        for (int countCount = 0; countCount < 128; countCount++) {
          if (soundJDialog.instrumentsJToggleButton[count][countCount].isSelected()) {
            // Packs bank and program into one int. For example, bank 1, program 5 gives 133, which
            // is unpacked below by / 128 and % 128.
            instrument0[instrumentCount] = count * 128 + countCount;
            instrumentCount++;
          }
        }
      }
      int percussionCount = 0;
      for (int count = 0; count < soundJDialog.bankLength[1]; count++) {
        for (int countCount = 0; countCount < 128; countCount++) {
          if (soundJDialog.percussionsJToggleButton[count][countCount].isSelected()) {
            percussionCount++;
          }
        }
      }
      // The same two-pass build for the percussion toggles, over bankLength[1] banks.
      int [] instrument9 = new int[percussionCount];
      percussionCount = 0;
      for (int count = 0; count < soundJDialog.bankLength[1]; count++) {
        for (int countCount = 0; countCount < 128; countCount++) {
          if (soundJDialog.percussionsJToggleButton[count][countCount].isSelected()) {
            instrument9[percussionCount] = count * 128 + countCount;
            percussionCount++;
          }
        }
      }
      int pitch9 = 0, velocity9 = 0;
      // Mode 4 divides each cell value by csp before taking it modulo the range, so one step of
      // csp in the image maps to one step in the range.
      if (colorAssignmentOption == 4) {
        for (int l = 0; l < cols; l++) {
          int ll = l;
          if (l >= 9) {
            ll++;
          }
          ShortMessage cc7ShortMessage = new ShortMessage();
          ShortMessage cc10ShortMessage = new ShortMessage();
          ShortMessage cc0ShortMessage = new ShortMessage();
          ShortMessage pcShortMessage = new ShortMessage();
          ShortMessage onShortMessage = new ShortMessage();
          // Evaluated as pitchMin + one*range - ((minus*pixel)/csp) % (range+1). For example, with
          // csp 2, pixel 10, pitchMin 36 and pitchRange 47: one 0, minus -1 gives -10/2 = -5, and
          // -5 % 48 = -5, so the pitch is 41. With csp -2, one is 1: (-10)/(-2) = 5, giving 36 +
          // 47 - 5 = 78.
          pitch[l] = pitchMin + one * pitchRange - minus * pixels[jj[ll]][kk[ll]] / csp % (pitchRange + 1); // 縦演奏軌跡登録カーソル下の画像からの音程。
          if (instrument0.length != 0) {
            // Chooses a position in the instrument0 list with the same formula, then unpacks its
            // bank and program. When no instrument is selected, bank and instrument keep their
            // values from the previous voice, or 0.
            instrument = 0 + one * (instrument0.length - 1) - minus * getValue(jj[ll], kk[ll], 4) / csp % instrument0.length;
            bank = instrument0[instrument] / 128;
            instrument = instrument0[instrument] % 128;
          }
          // The rest test reads slot l, while the values above and below read slot ll.
          if ((getValue(jj[l], kk[l], 0) % rest) != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            volume = volumeMin + one * volumeRange - minus * getValue(jj[ll], kk[ll], 1) / csp % (volumeRange + 1);
            // Controller 7 is channel volume, 10 is panpot and 0 is bank select.
            cc7ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, ll, 7, getVolumeHigh(volume));
            synthesizerReceiver.send(cc7ShortMessage, -1);
            // Mirrors the message to the sequencer only when the synthesizer has no transmitter
            // wired to it. Otherwise the recording already receives it through that route, and a
            // second copy would duplicate it.
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              // Timestamps are in microseconds, as MIDI receivers expect. For example, 1500 ms
              // after recording began gives 1,500,000.
              sequencerReceiver.send(cc7ShortMessage, (timeNow - timeStart) * 1000);
            }
            // With colorOrderOption 6, only voice 0 sends pan, bank select and program change; the
            // other voices keep whatever their channels already have. getInstrument is then
            // called, and its table entry highlighted, only for voice 0.
            if (colorOrderOption != 6 || l == 0) {
              panpot = panpotMin + one * panpotRange - minus * getValue(jj[ll], kk[ll], 2) / csp % (panpotRange + 1);
              cc10ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, ll, 10, getPanpot(panpot));
              synthesizerReceiver.send(cc10ShortMessage, -1);
              cc0ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, ll, 0, getBank(bank));
              synthesizerReceiver.send(cc0ShortMessage, -1);
              pcShortMessage.setMessage(ShortMessage.PROGRAM_CHANGE, ll, getInstrument(bank, instrument, l, 1), 0);
              synthesizerReceiver.send(pcShortMessage, -1);
              if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
                date = new Date();
                timeNow = date.getTime();
                sequencerReceiver.send(cc10ShortMessage, (timeNow - timeStart) * 1000);
                sequencerReceiver.send(cc0ShortMessage, (timeNow - timeStart) * 1000);
                sequencerReceiver.send(pcShortMessage, (timeNow - timeStart) * 1000);
              }
            }
            velocity[l] = velocityMin + one * velocityRange - minus * getValue(jj[ll], kk[ll], 5) / csp % (velocityRange + 1);
            // getPitch maps the pitch index through the dialog's pitches table and moves this
            // voice's highlight, so the value sent is the table entry, not the raw index.
            onShortMessage.setMessage(ShortMessage.NOTE_ON, ll, getPitch(pitch[l], l, 1), getVelocity(velocity[l]));
            synthesizerReceiver.send(onShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(onShortMessage, (timeNow - timeStart) * 1000);
            }
          }
          else {
            // A resting voice still moves its highlight to the current pitch and instrument,
            // marked as a rest, so the table always shows where each voice is.
            getPitch(pitch[l], l, 2); // 前の音色の演奏とその背景を元の状態に戻す。
            if (instrument0.length != 0) {
              getInstrument(bank, instrument, l, 2);
            }
          }
        }
        // Percussion always uses channel 9 and trail slot 9. It picks a key from the selected
        // percussion list with the same mapping, and its bank select carries the bank unpacked
        // from that list.
        if (soundJDialog.percussionJCheckBox.isSelected() && instrument9.length != 0) { // ドラムパートを演奏する設定で>=1のドラム音色が選択されているとき
          pitch9 = 0 + one * (instrument9.length - 1) - minus * getValue(jj[9], kk[9], 4) / csp % instrument9.length; // 縦演奏軌跡登録カーソル下の画像からの音色。
          bank = instrument9[pitch9] / 128;
          pitch9 = instrument9[pitch9] % 128;
          if ((getValue(jj[9], kk[9], 0) % rest) != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            ShortMessage cc7ShortMessage = new ShortMessage();
            volumePercussion = volumePercussionMin + one * volumePercussionRange - minus * getValue(jj[9], kk[9], 1) / csp % (volumePercussionRange + 1);
            cc7ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, 9, 7, volumePercussion);
            synthesizerReceiver.send(cc7ShortMessage, -1);
            ShortMessage cc0ShortMessage = new ShortMessage();
            cc0ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, 9, 0, bank);
            synthesizerReceiver.send(cc0ShortMessage, -1);
            ShortMessage onShortMessage = new ShortMessage();
            velocity9 = velocityPercussionMin + one * velocityPercussionRange - minus * getValue(jj[9], kk[9], 5) / csp % (velocityPercussionRange + 1);
            onShortMessage.setMessage(ShortMessage.NOTE_ON, 9, getPercussion(bank, pitch9, 1), velocity9);
            synthesizerReceiver.send(onShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(cc7ShortMessage, (timeNow - timeStart) * 1000);
              sequencerReceiver.send(cc0ShortMessage, (timeNow - timeStart) * 1000);
              sequencerReceiver.send(onShortMessage, (timeNow - timeStart) * 1000);
            }
          }
          else {
            getPercussion(bank, pitch9, 2); // 前の音色の演奏とその背景を元の状態に戻す。
          }
        }

        // Duration uses the scaled form even in mode 4, not csp. For example, with durationMin
        // 100, durationRange 400, n 256 and a value of 64: one 0 gives -64*401/256 = -100
        // (truncated toward zero), so 100 + 100 = 200 ms. One 1 gives 100 + 400 - 100 = 400 ms.
        duration = durationMin + ((one * durationRange) - minus * getValue(jj[0], kk[0], 6) * (durationRange + 1) / n); // 演奏開始位置の画像からの持続。
        // The notes ring for this many milliseconds. The thread blocks here, so the dialog's stop
        // flag is noticed only after both sleeps.
        Thread.sleep(getDuration(duration));

        // Repeats the same deterministic rest test, so note-off goes only to the voices that got
        // note-on. It maps through the pitches table with option 0, so the highlight is left in
        // place.
        for (int l = 0; l < cols; l++) {
          int ll = l;
          if (l >= 9) {
            ll++;
          }
          ShortMessage offShortMessage = new ShortMessage();
          if ((getValue(jj[l], kk[l], 0) % rest) != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            offShortMessage.setMessage(ShortMessage.NOTE_OFF, ll, getPitch(pitch[l], l, 0), getVelocity(velocity[l]));
            synthesizerReceiver.send(offShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(offShortMessage, (timeNow - timeStart) * 1000);
            }
          }
        }
        if (soundJDialog.percussionJCheckBox.isSelected() && instrument9.length != 0) { // ドラムパートを演奏する設定で>=1のドラム音色が選択されているとき
          if ((getValue(jj[9], kk[9], 0) % rest) != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            ShortMessage offShortMessage = new ShortMessage();
            // bank and pitch9 still hold the percussion values computed before the sleep, so the
            // note-off matches the note-on key.
            offShortMessage.setMessage(ShortMessage.NOTE_OFF, 9, getPercussion(bank, pitch9, 0), velocity9);
            synthesizerReceiver.send(offShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(offShortMessage, (timeNow - timeStart) * 1000);
            }
          }
        }

        // The pause before the next cell, derived from trail slot 0 with value index 7 in the same
        // scaled form as duration.
        interval = intervalMin + ((one * intervalRange) - minus * getValue(jj[0], kk[0], 7) * (intervalRange + 1) / n); // 演奏開始位置の画像からの間隔。
        Thread.sleep(getInterval(interval));
      }
      else if (colorAssignmentOption == 2 ||
               colorAssignmentOption == 3) {
        for (int l = 0; l < cols; l++) {
          int ll = l;
          if (l >= 9) {
            ll++;
          }
          ShortMessage cc7ShortMessage = new ShortMessage();
          ShortMessage cc10ShortMessage = new ShortMessage();
          ShortMessage cc0ShortMessage = new ShortMessage();
          ShortMessage pcShortMessage = new ShortMessage();
          ShortMessage onShortMessage = new ShortMessage();
          // For example, with pitchMin 36, pitchRange 47, n 256 and pixel 128: -128*48/256 = -24,
          // so mode 2 gives 36 + 24 = 60 and mode 3 gives 36 + 47 - 24 = 59.
          pitch[l] = pitchMin + one * pitchRange - minus * pixels[jj[ll]][kk[ll]] * (pitchRange + 1) / n; // 縦演奏軌跡登録カーソル下の画像からの音程。
          if (instrument0.length != 0) {
            // Scaled the same way onto list positions. For example, with four selected
            // instruments, a value of 200 and n 256, -200*4/256 = -3, so mode 2 picks position 3.
            instrument = 0 + one * (instrument0.length - 1) - minus * getValue(jj[ll], kk[ll], 4) * instrument0.length / n; // 縦演奏軌跡登録カーソル下の画像からの音色。
            bank = instrument0[instrument] / 128;
            instrument = instrument0[instrument] % 128;
          }
          if ((getValue(jj[l], kk[l], 0) % rest) != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            volume = volumeMin + one * volumeRange - minus * getValue(jj[ll], kk[ll], 1) * (volumeRange + 1) / n;
            cc7ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, ll, 7, getVolumeHigh(volume));
            synthesizerReceiver.send(cc7ShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(cc7ShortMessage, (timeNow - timeStart) * 1000);
            }
            if (colorOrderOption != 6 || l == 0) {
              panpot = panpotMin + one * panpotRange - minus * getValue(jj[ll], kk[ll], 2) * (panpotRange + 1) / n;
              cc10ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, ll, 10, getPanpot(panpot));
              synthesizerReceiver.send(cc10ShortMessage, -1);
              cc0ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, ll, 0, getBank(bank));
              synthesizerReceiver.send(cc0ShortMessage, -1);
              pcShortMessage.setMessage(ShortMessage.PROGRAM_CHANGE, ll, getInstrument(bank, instrument, l, 1), 0);
              synthesizerReceiver.send(pcShortMessage, -1);
              if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
                date = new Date();
                timeNow = date.getTime();
                sequencerReceiver.send(cc10ShortMessage, (timeNow - timeStart) * 1000);
                sequencerReceiver.send(cc0ShortMessage, (timeNow - timeStart) * 1000);
                sequencerReceiver.send(pcShortMessage, (timeNow - timeStart) * 1000);
              }
            }
            velocity[l] = velocityMin + one * velocityRange - minus * getValue(jj[ll], kk[ll], 5) * (velocityRange + 1) / n;
            onShortMessage.setMessage(ShortMessage.NOTE_ON, ll, getPitch(pitch[l], l, 1), getVelocity(velocity[l]));
            synthesizerReceiver.send(onShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(onShortMessage, (timeNow - timeStart) * 1000);
            }
          }
          else {
            getPitch(pitch[l], l, 2); // 前の音色の演奏とその背景を元の状態に戻す。
            if (instrument0.length != 0) {
              getInstrument(bank, instrument, l, 2);
            }
          }
        }
        if (soundJDialog.percussionJCheckBox.isSelected() && instrument9.length != 0) { // ドラムパートを演奏する設定で>=1のドラム音色が選択されているとき
          pitch9 = 0 + one * (instrument9.length - 1) - minus * getValue(jj[9], kk[9], 4) * instrument9.length / n; // 縦演奏軌跡登録カーソル下の画像からの音色。
          bank = instrument9[pitch9] / 128;
          pitch9 = instrument9[pitch9] % 128;
          if ((getValue(jj[9], kk[9], 0) % rest) != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            ShortMessage cc7ShortMessage = new ShortMessage();
            volumePercussion = volumePercussionMin + one * volumePercussionRange - minus * getValue(jj[9], kk[9], 1) * (volumePercussionRange + 1) / n;
            cc7ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, 9, 7, volumePercussion);
            synthesizerReceiver.send(cc7ShortMessage, -1);
            ShortMessage cc0ShortMessage = new ShortMessage();
            cc0ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, 9, 0, bank);
            synthesizerReceiver.send(cc0ShortMessage, -1);
            ShortMessage onShortMessage = new ShortMessage();
            velocity9 = velocityPercussionMin + one * velocityPercussionRange - minus * getValue(jj[9], kk[9], 5) * (velocityPercussionRange + 1) / n;
            onShortMessage.setMessage(ShortMessage.NOTE_ON, 9, getPercussion(bank, pitch9, 1), velocity9);
            synthesizerReceiver.send(onShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(cc7ShortMessage, (timeNow - timeStart) * 1000);
              sequencerReceiver.send(cc0ShortMessage, (timeNow - timeStart) * 1000);
              sequencerReceiver.send(onShortMessage, (timeNow - timeStart) * 1000);
            }
          }
          else {
            getPercussion(bank, pitch9, 2); // 前の音色の演奏とその背景を元の状態に戻す。
          }
        }

        // Same scaled duration formula as in the other branches, read from trail slot 0.
        duration = durationMin + one * durationRange - minus * getValue(jj[0], kk[0], 6) * (durationRange + 1) / n; // 演奏開始位置の画像からの持続。
        Thread.sleep(getDuration(duration));

        for (int l = 0; l < cols; l++) {
          int ll = l;
          if (l >= 9) {
            ll++;
          }
          ShortMessage offShortMessage = new ShortMessage();
          if (getValue(jj[l], kk[l], 0) % rest != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            offShortMessage.setMessage(ShortMessage.NOTE_OFF, ll, getPitch(pitch[l], l, 0), getVelocity(velocity[l]));
            synthesizerReceiver.send(offShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(offShortMessage, (timeNow - timeStart) * 1000);
            }
          }
        }
        if (soundJDialog.percussionJCheckBox.isSelected() && instrument9.length != 0) { // ドラムパートを演奏する設定で>=1のドラム音色が選択されているとき
          if (getValue(jj[9], kk[9], 0) % rest != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            ShortMessage offShortMessage = new ShortMessage();
            offShortMessage.setMessage(ShortMessage.NOTE_OFF, 9, getPercussion(bank, pitch9, 0), velocity9);
            synthesizerReceiver.send(offShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(offShortMessage, (timeNow - timeStart) * 1000);
            }
          }
        }

        interval = intervalMin + one * intervalRange - minus * getValue(jj[0], kk[0], 7) * (intervalRange + 1) / n; // 演奏開始位置の画像からの間隔。
        Thread.sleep(getInterval(interval));
      }
      else if (colorAssignmentOption == 0 ||
               colorAssignmentOption == 1) {
        for (int l = 0; l < cols; l++) {
          int ll = l;
          if (l >= 9) {
            ll++;
          }
          ShortMessage cc7ShortMessage = new ShortMessage();
          ShortMessage cc0ShortMessage = new ShortMessage();
          ShortMessage cc10ShortMessage = new ShortMessage();
          ShortMessage pcShortMessage = new ShortMessage();
          ShortMessage onShortMessage = new ShortMessage();
          // For example, with pitchMin 36, pitchRange 47 and pixel 100: (-100) % 48 = -4, so mode
          // 0 gives 40 and mode 1 gives 36 + 47 - 4 = 79.
          pitch[l] = pitchMin + one * pitchRange - minus * pixels[jj[ll]][kk[ll]] % (pitchRange + 1); // 縦演奏軌跡登録カーソル下の画像からの音程。
          if (instrument0.length != 0) {
            instrument = 0 + one * (instrument0.length - 1) - minus * getValue(jj[ll], kk[ll], 4) % instrument0.length;
            bank = instrument0[instrument] / 128;
            instrument = instrument0[instrument] % 128;
          }
          // Only this branch also needs at least one selected instrument; with none, every voice
          // takes the rest path.
          if (instrument0.length != 0 &&
              ((getValue(jj[l], kk[l], 0) % rest) != 0)) { // rest で割り切れなければ発音、割り切れれば休符。
            volume = volumeMin + ((one * volumeRange) - minus * getValue(jj[ll], kk[ll], 1) % (volumeRange + 1));
            cc7ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, ll, 7, getVolumeHigh(volume));
            synthesizerReceiver.send(cc7ShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(cc7ShortMessage, (timeNow - timeStart) * 1000);
            }
            if (colorOrderOption != 6 || l == 0) {
              panpot = panpotMin + ((one * panpotRange) - minus * getValue(jj[ll], kk[ll], 2) % (panpotRange + 1));
              cc10ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, ll, 10, getPanpot(panpot));
              synthesizerReceiver.send(cc10ShortMessage, -1);
              cc0ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, ll, 0, getBank(bank));
              synthesizerReceiver.send(cc0ShortMessage, -1);
              pcShortMessage.setMessage(ShortMessage.PROGRAM_CHANGE, ll, getInstrument(bank, instrument, l, 1), 0);
              synthesizerReceiver.send(pcShortMessage, -1);
              if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
                date = new Date();
                timeNow = date.getTime();
                sequencerReceiver.send(cc10ShortMessage, (timeNow - timeStart) * 1000);
                sequencerReceiver.send(cc0ShortMessage, (timeNow - timeStart) * 1000);
                sequencerReceiver.send(pcShortMessage, (timeNow - timeStart) * 1000);
              }
            }
            velocity[l] = velocityMin + ((one * velocityRange) - minus * getValue(jj[ll], kk[ll], 5) % (velocityRange + 1));
            onShortMessage.setMessage(ShortMessage.NOTE_ON, ll, getPitch(pitch[l], l, 1), getVelocity(velocity[l]));
            synthesizerReceiver.send(onShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(onShortMessage, (timeNow - timeStart) * 1000);
            }
          }
          else {
            getPitch(pitch[l], l, 2); // 前の音色の演奏とその背景を元の状態に戻す。
            if (instrument0.length != 0) {
              getInstrument(bank, instrument, l, 2);
            }
          }
        }
        if (soundJDialog.percussionJCheckBox.isSelected() && instrument9.length != 0) { // ドラムパートを演奏する設定で>=1のドラム音色が選択されているとき
          pitch9 = 0 + one * (instrument9.length - 1) - minus * getValue(jj[9], kk[9], 4) % instrument9.length; // 縦演奏軌跡登録カーソル下の画像からの音色。
          bank = instrument9[pitch9] / 128;
          pitch9 = instrument9[pitch9] % 128;
          if ((getValue(jj[9], kk[9], 0) % rest) != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            ShortMessage cc7ShortMessage = new ShortMessage();
            volumePercussion = volumePercussionMin + ((one * volumePercussionRange) - minus * getValue(jj[9], kk[9], 1) % (volumePercussionRange + 1));
            cc7ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, 9, 7, volumePercussion);
            synthesizerReceiver.send(cc7ShortMessage, -1);
            ShortMessage cc0ShortMessage = new ShortMessage();
            cc0ShortMessage.setMessage(ShortMessage.CONTROL_CHANGE, 9, 0, bank);
            synthesizerReceiver.send(cc0ShortMessage, -1);
            ShortMessage onShortMessage = new ShortMessage();
            velocity9 = velocityPercussionMin + ((one * velocityPercussionRange) - minus * getValue(jj[9], kk[9], 5) % (velocityPercussionRange + 1));
            onShortMessage.setMessage(ShortMessage.NOTE_ON, 9, getPercussion(bank, pitch9, 1), velocity9);
            synthesizerReceiver.send(onShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(cc7ShortMessage, (timeNow - timeStart) * 1000);
              sequencerReceiver.send(cc0ShortMessage, (timeNow - timeStart) * 1000);
              sequencerReceiver.send(onShortMessage, (timeNow - timeStart) * 1000);
            }
          }
          else {
            getPercussion(bank, pitch9, 2); // 前の音色の演奏とその背景を元の状態に戻す。
          }
        }

        duration = durationMin + ((one * durationRange) - minus * getValue(jj[0], kk[0], 6) * (durationRange + 1) / n); // 演奏開始位置の画像からの持続。
        Thread.sleep(getDuration(duration));

        for (int l = 0; l < cols; l++) {
          int ll = l;
          if (l >= 9) {
            ll++;
          }
          ShortMessage offShortMessage = new ShortMessage();
          // The note-off test repeats both note-on conditions so that it pairs with the note-ons
          // actually sent.
          if (instrument0.length != 0 && getValue(jj[l], kk[l], 0) % rest != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            offShortMessage.setMessage(ShortMessage.NOTE_OFF, ll, getPitch(pitch[l], l, 0), getVelocity(velocity[l]));
            synthesizerReceiver.send(offShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(offShortMessage, (timeNow - timeStart) * 1000);
            }
          }
        }
        if (soundJDialog.percussionJCheckBox.isSelected() && instrument9.length != 0) { // ドラムパートを演奏する設定で>=1のドラム音色が選択されているとき
          if (getValue(jj[9], kk[9], 0) % rest != 0) { // rest で割り切れなければ発音、割り切れれば休符。
            ShortMessage offShortMessage = new ShortMessage();
            offShortMessage.setMessage(ShortMessage.NOTE_OFF, 9, getPercussion(bank, pitch9, 0), velocity9);
            synthesizerReceiver.send(offShortMessage, -1);
            if (synthesizerTransmitters == 0 && sequencer != null && sequencer.isRecording() && sequencerReceiver != null) {
              date = new Date();
              timeNow = date.getTime();
              sequencerReceiver.send(offShortMessage, (timeNow - timeStart) * 1000);
            }
          }
        }

        interval = intervalMin + one * intervalRange - minus * getValue(jj[0], kk[0], 7) * (intervalRange + 1) / n; // 演奏開始位置の画像からの間隔。
        Thread.sleep(getInterval(interval));
      }
    }
    catch (InvalidMidiDataException imde) {
      Utils.showErrorMessage(soundJDialog, "imde:" + imde.getMessage());
    }
    catch (SecurityException se) {
      Utils.showErrorMessage(soundJDialog, "se:" + se.getMessage());
    }
    catch (IllegalStateException ise) {
    }
    catch (InterruptedException ie) {
      Utils.showErrorMessage(soundJDialog, "ie:" + ie.getMessage());
    }
  }

  /**
   * Closes the output receiver and the synthesizer, ignoring any failure, for example when either
   * was never obtained.
   */
  protected void stopSound() {
    try {
      //Close the receiver.
      synthesizerReceiver.close();

      //Close the synthesizer.
      synthesizer.close();
    }
    catch (Exception ex) {

    }
  }

  /**
   * Prepares a 22-track sequence and starts the sequencer recording. Live messages reach it either
   * through the synthesizer's transmitter or, when the synthesizer has none, through
   * playSoundMidi's timestamped copies. It takes the synthesizer from the dialog's current scan
   * thread, so recording captures that thread's output.
   */
  protected void startMidiRecording() {
    tracks = 22;
    try {
      if (synthesizer == null) {
        synthesizer = soundJDialog.soundThread.synthesizer;
      }
      if (sequencer == null) {
        MidiDevice device = null;
        MidiDevice.Info[] info = MidiSystem.getMidiDeviceInfo();
        for (int i = 0; i < info.length; i++) {
          try {
          device = MidiSystem.getMidiDevice(info[i]);
          // Takes the first installed MIDI device whose name contains the text Sequencer. Devices
          // that cannot be opened are skipped, and if none matches, sequencer stays null and
          // nothing is recorded.
          if (info[i].getName().matches(".*?Sequencer.*?")) { // 所持するデバイスを調べる正規表現
            sequencer = (Sequencer)device;
            if (!sequencer.isOpen()) {
              sequencer.open();
            }
            sequencerTransmitter = sequencer.getTransmitter();
            break;
          }
          }
          catch (MidiUnavailableException mue) {
          }
        }
      }
      // PPQ timing with resolution 10 ticks per quarter note. The sequence is stored on the dialog
      // so startSequence can replay it later.
      soundJDialog.sequence = new Sequence(Sequence.PPQ, 10, tracks);
      if (synthesizer != null && sequencer != null) {
        if (!synthesizer.isOpen()) {
          synthesizer.open();
        }
        if (!sequencer.isOpen()) {
          sequencer.open();
        }
        // A value of -1 means unlimited and 0 means none. Any nonzero value lets the synthesizer's
        // transmitter be wired straight into the sequencer.
        synthesizerTransmitters = synthesizer.getMaxTransmitters();
        if (synthesizerTransmitter == null && synthesizerTransmitters != 0) {
          synthesizerTransmitter = synthesizer.getTransmitter();
        }
        if (sequencerReceiver == null) {
          sequencerReceiver = sequencer.getReceiver();
        }
        if (synthesizerTransmitters != 0) {
          synthesizerTransmitter.setReceiver(sequencerReceiver);
        }
        track = soundJDialog.sequence.getTracks();
        sequencer.setSequence(soundJDialog.sequence);
        // Arms tracks 6 to 21 for channels 0 to 15 in order, so each channel's events land on
        // their own track.
        for (int count = 6; count < tracks; count++) {
          sequencer.recordEnable(track[count], count - 6);
        }
        // A system-exclusive event placed at tick 0 of track 0, ahead of all recorded events.
        SysexMessage F07ESysexMessage = new SysexMessage();
        byte[] F07EByte = {(byte)0x7E, (byte)0x7F, (byte)0x09, (byte)0x03};
        F07ESysexMessage.setMessage(SysexMessage.SYSTEM_EXCLUSIVE, F07EByte, F07EByte.length);
        MidiEvent F07EMidiEvent = new MidiEvent(F07ESysexMessage, 0);
        track[0].add(F07EMidiEvent);
        String t1MetaMessageString = "The Fractal Sound created by JFractal Ver." + Utils.getVersionString(8000601) + ".";
        MetaMessage t1MetaMessage = new MetaMessage();
        t1MetaMessage.setMessage(0x01, t1MetaMessageString.getBytes(), t1MetaMessageString.length());
        MidiEvent t1MidiEvent = new MidiEvent(t1MetaMessage, 0);
        track[0].add(t1MidiEvent);
        String t2MetaMessageString = "Copyright (c) 2003 by Sample Author";
        MetaMessage t2MetaMessage = new MetaMessage();
        t2MetaMessage.setMessage(0x02, t2MetaMessageString.getBytes(), t2MetaMessageString.length());
        MidiEvent t2MidiEvent = new MidiEvent(t2MetaMessage, 0);
        track[0].add(t2MidiEvent);
        String t30MetaMessageString = "";
        MetaMessage t30MetaMessage = new MetaMessage();
        t30MetaMessage.setMessage(0x03, t30MetaMessageString.getBytes(), t30MetaMessageString.length());
        MidiEvent t30MidiEvent = new MidiEvent(t30MetaMessage, 0);
        track[0].add(t30MidiEvent);
        // Tracks 1 to 4 carry only name events, which together spell a title line. Track 5 is left
        // empty.
        String t31MetaMessageString = "The Fractal Sound";
        MetaMessage t31MetaMessage = new MetaMessage();
        t31MetaMessage.setMessage(0x03, t31MetaMessageString.getBytes(), t31MetaMessageString.length());
        MidiEvent t31MidiEvent = new MidiEvent(t31MetaMessage, 0);
        track[1].add(t31MidiEvent);
        String t32MetaMessageString = " created by JFractal.";
        MetaMessage t32MetaMessage = new MetaMessage();
        t32MetaMessage.setMessage(0x03, t32MetaMessageString.getBytes(), t32MetaMessageString.length());
        MidiEvent t32MidiEvent = new MidiEvent(t32MetaMessage, 0);
        track[2].add(t32MidiEvent);
        String t33MetaMessageString = "Copyright (c) 2003 by";
        MetaMessage t33MetaMessage = new MetaMessage();
        t33MetaMessage.setMessage(0x03, t33MetaMessageString.getBytes(), t33MetaMessageString.length());
        MidiEvent t33MidiEvent = new MidiEvent(t33MetaMessage, 0);
        track[3].add(t33MidiEvent);
        String t34MetaMessageString = " Sample Author.";
        MetaMessage t34MetaMessage = new MetaMessage();
        t34MetaMessage.setMessage(0x03, t34MetaMessageString.getBytes(), t34MetaMessageString.length());
        MidiEvent t34MidiEvent = new MidiEvent(t34MetaMessage, 0);
        track[4].add(t34MidiEvent);
        for (int count = 6; count < tracks; count++) {
          // Names tracks 6 to 21 Channel 1 to Channel 16, numbering from one for display.
          String t3MetaMessageString = "Channel " + (count - 6 + 1);
          MetaMessage t3MetaMessage = new MetaMessage();
          t3MetaMessage.setMessage(0x03, t3MetaMessageString.getBytes(), t3MetaMessageString.length());
          MidiEvent t3MidiEvent = new MidiEvent(t3MetaMessage, 0);
          track[count].add(t3MidiEvent);
        }
        // Only manual mirroring needs a time origin, since the sequencer stamps messages arriving
        // from the synthesizer's transmitter itself.
        if (synthesizerTransmitters == 0) {
          date = new Date();
          timeStart = date.getTime();
        }
        sequencer.startRecording();
      }
    }
    catch (MidiUnavailableException mue) {
      Utils.showErrorMessage(soundJDialog, mue.getMessage());
    }
    catch (InvalidMidiDataException imde) {
      Utils.showErrorMessage(soundJDialog, imde.getMessage());
    }
  }

  /**
   * Stops recording if active, then closes the sequencer and its receiver. It needs a prior
   * successful startMidiRecording, since it uses both without null checks.
   */
  protected void stopMidiRecording() {
    if (sequencer.isRecording()) {
      sequencer.stopRecording();
    }
    sequencer.close();
    sequencerReceiver.close();
  }

  /**
   * Replays the dialog's sequence through the default synthesizer. It loops on the dialog's
   * soundPlayThread flag and restarts the sequencer whenever it stops, so playback repeats until
   * the flag is cleared.
   */
  protected void startSequence() {
    try {
      if (synthesizer == null) {
        // Uses the platform's default synthesizer here, not the dialog's device that startSound
        // plays to.
        synthesizer = MidiSystem.getSynthesizer();
      }
      if (sequencer == null) {
        MidiDevice device = null;
        MidiDevice.Info[] info = MidiSystem.getMidiDeviceInfo();
        for (int i = 0; i < info.length; i++) {
          try {
          device = MidiSystem.getMidiDevice(info[i]);
          if (info[i].getName().matches(".*?Sequencer.*?")) { // 所持するデバイスを調べる正規表現
            sequencer = (Sequencer)device;
            if (!sequencer.isOpen()) {
              sequencer.open();
            }
            sequencerTransmitter = sequencer.getTransmitter();
            break;
          }
          }
          catch (MidiUnavailableException mue) {
          }
        }
      }
      if (synthesizer != null && sequencer != null) {
        if (!sequencer.isOpen()) {
          sequencer.open();
        }
        sequencer.setSequence(soundJDialog.sequence);
        if (!synthesizer.isOpen()) {
          synthesizer.open();
        }
        if (synthesizerReceiver == null) {
          synthesizerReceiver = synthesizer.getReceiver();
        }
        // Wires the sequencer's output to the synthesizer so the recorded events are heard.
        sequencerTransmitter.setReceiver(synthesizerReceiver);
        sequencer.start();
        // The length in whole seconds, which sets the panel's maximum; position updates below use
        // the same seconds unit.
        Long sequenceLength = Long.valueOf(sequencer.getMicrosecondLength() / 1000000);
          soundJDialog.setMainJPanel("\u4f4d\u7f6e - \u518d\u751f\uff08\u5358\u4f4d\uff1a\u79d2\uff09", "\u9332\u97f3\u3057\u305f\u30b5\u30a6\u30f3\u30c9\u306e\u518d\u751f\u3092\u958b\u59cb\u3057\u307e\u3057\u305f\uff01", 0, sequenceLength.intValue(), 1, 10, 10, 0);
          // Polls continuously without sleeping, updating the progress text, bar and slider to the
          // current position in seconds.
          while (soundJDialog.soundPlayThread != null) {
            Long sequencePosition = Long.valueOf(sequencer.getMicrosecondPosition() / 1000000);
            soundJDialog.setMainJProgressBarString(sequencer.getMicrosecondLength(), sequencer.getMicrosecondPosition());
            soundJDialog.mainJProgressBar.setValue(sequencePosition.intValue());
            soundJDialog.mainJSlider.setValue(sequencePosition.intValue());
            // When playback reaches the end, it restarts. Where synthesizerTransmitters is 0,
            // which includes every instance that never ran startMidiRecording, it also stops first
            // and rewinds the position to zero.
            if (!sequencer.isRunning()) {
              if (synthesizerTransmitters == 0) {
                sequencer.stop();
              }
              sequencer.start();
              if (synthesizerTransmitters == 0) {
                sequencer.setMicrosecondPosition(0);
              }
            }
          }
      }
      else {
        if (synthesizer == null) {
          Utils.showErrorMessage(soundJDialog, "synthesizer device is not supported.");
        }
        if (sequencer == null) {
          Utils.showErrorMessage(soundJDialog, "sequencer device is not supported.");
        }
      }
    }
    catch (MidiUnavailableException mue) {
      Utils.showErrorMessage(soundJDialog, mue.getMessage());
    }
    catch (InvalidMidiDataException imde) {
      Utils.showErrorMessage(soundJDialog, imde.getMessage());
    }
    catch (IllegalStateException ise) {
    }
  }

  /**
   * Stops and closes the sequencer, synthesizer, transmitter and receiver; all four must have been
   * obtained by startSequence.
   */
  protected void stopSequence() {
    if (sequencer.isRunning()) {
      sequencer.stop();
    }
    sequencer.close();
    synthesizer.close();
    sequencerTransmitter.close();
    synthesizerReceiver.close();
  }

  /**
   * Captures raw audio into the dialog's byteArrayOutputStream while the dialog's recording toggle
   * is selected. It runs until the dialog clears soundThread.
   */
  protected void startSampledRecording() {
    try {
      // Create and open data line for sampled recording.
      Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
      // Uses the mixer at index 2 of the installed list and the first target line it offers.
      Mixer mixer = AudioSystem.getMixer(mixerInfo[2]);
      Line.Info[] targetLineInfo = mixer.getTargetLineInfo();
      targetDataLine = (TargetDataLine)AudioSystem.getLine(targetLineInfo[0]);
      // 44.1 kHz, 16-bit, two channels, signed, big-endian; the format is stored on the dialog,
      // which holds the captured bytes.
      soundJDialog.targetAudioFormat = new AudioFormat(44100.0F, 16, 2, true, true);
      targetDataLine.open(soundJDialog.targetAudioFormat);

      // Reads in chunks of one fifth of the line's buffer, so each read returns before the buffer
      // fills.
      byte[] data = new byte[targetDataLine.getBufferSize() / 5];
      targetDataLine.start();

      while ((soundJDialog.soundThread != null)) { // sampled recording.
        // Record only while the thread is alive and the recording toggle button is selected.
        while ((soundJDialog.soundThread != null) && (soundJDialog.recordingJToggleButton.isSelected())) {
          int numBytesRead = targetDataLine.read(data, 0, data.length);
          // Appends only the bytes actually read, which can be fewer than the chunk size.
          soundJDialog.byteArrayOutputStream.write(data, 0, numBytesRead);
        }
      }
    }
    catch (LineUnavailableException lue) {
      Utils.showErrorMessage(soundJDialog, lue.getMessage());
    }
    catch (IllegalStateException ise) {
      Utils.showErrorMessage(soundJDialog, ise.getMessage());
    }
    catch (SecurityException se) {
      Utils.showErrorMessage(soundJDialog, se.getMessage());
    }
    catch (IllegalArgumentException iae) {
      Utils.showErrorMessage(soundJDialog, iae.getMessage());
    }
    // Stops and closes the line if the dialog still holds the thread reference when the loop ends
    // or fails.
    if (soundJDialog.soundThread != null) {
      stopSampledRecording();
    }
  }

  /**
   * Stops and closes the capture line, reporting any failure, for example when it was never
   * opened.
   */
  protected void stopSampledRecording() {
    try {
      targetDataLine.stop();
      targetDataLine.close();
    }
    catch (Exception ex) {
      Utils.showErrorMessage(soundJDialog, ex.getMessage());
    }
  }

  /**
   * Opens the first source line of the mixer at index 0 in the same 44.1 kHz, 16-bit stereo
   * big-endian format and starts it. Afterwards it calls stopSampled if the dialog's
   * soundPlayThread is set.
   */
  protected void startSampled() {
    try {
      // Create and open data line for sampled play back.
      Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
      Mixer mixer = AudioSystem.getMixer(mixerInfo[0]);
      Line.Info[] sourceLineInfo = mixer.getSourceLineInfo();
      sourceDataLine = (SourceDataLine)AudioSystem.getLine(sourceLineInfo[0]);
      soundJDialog.sourceAudioFormat = new AudioFormat(44100.0F, 16, 2, true, true);
      sourceDataLine.open(soundJDialog.sourceAudioFormat);
      sourceDataLine.start();
    }
    catch (LineUnavailableException lue) {
      Utils.showErrorMessage(soundJDialog, lue.getMessage());
    }
    catch (IllegalStateException ise) {
      Utils.showErrorMessage(soundJDialog, ise.getMessage());
    }
    catch (SecurityException se) {
      Utils.showErrorMessage(soundJDialog, se.getMessage());
    }
    catch (IllegalArgumentException iae) {
      Utils.showErrorMessage(soundJDialog, iae.getMessage());
    }
    if (soundJDialog.soundPlayThread != null) {
      stopSampled();
    }
  }

  /**
   * Stops and closes the playback line, reporting any failure.
   */
  protected void stopSampled() {
    try {
      sourceDataLine.stop();
      sourceDataLine.close();
    }
    catch (Exception ex) {
      Utils.showErrorMessage(soundJDialog, ex.getMessage());
    }
  }

  /**
   * Recording goes through the MIDI path; the sampled-audio methods are not called from here.
   */
  protected void startRecording() {
    startMidiRecording();
  }

  protected void stopRecording() {
    stopMidiRecording();
  }

  /**
   * Reached from run when option is 1. stopPlay releases what startSequence opened.
   */
  protected void startPlay() {
    startSequence();
  }

  protected void stopPlay() {
    stopSequence();
  }

}
