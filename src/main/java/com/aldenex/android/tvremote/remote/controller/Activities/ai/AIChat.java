/*
 * Shows a running question-and-answer log. The send button takes the trimmed input, appends it as
 * a "you" entry and hands it to the shared ChatService, whose callback appends the answer the same
 * way. addLine is the only writer of the log and keeps it scrolled to the newest entry, while the
 * layout's back button goes through onBackPressed.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.ai;

import app.remote.screens.LanguageAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.android.tvremote.remote.controller.Activities.Tools.Tools;
import com.aldenex.android.tvremote.remote.controller.R;

import ai.chat.ChatService;
import prefs.PreferenceStore;

/**
 * The AI chat: type a question and the chat service's answer is added below it. Back returns to
 * the screen the "path" extra names; Tools, the only screen that opens this one, finished itself.
 */
public class AIChat extends AppCompatActivity {
    public PreferenceStore preferences;
    public String path;
    public TextView chatLog;
    public EditText chatInput;
    public ScrollView chatScroll;

    @Override
    public void onBackPressed() {
        // equals is called on the literal, so a missing extra (a null path) just finishes without
        // reopening Tools.
        if ("Tools".equals(path)) {
            startActivity(new Intent(AIChat.this, Tools.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageAdapter.restoreLanguage(this);
        preferences = new PreferenceStore(this, 2);
        // As on the other Tools screens, the theme is set before the layout is inflated.
        setTheme(preferences.getBoolean("Theme") ? R.style.Dark : R.style.Light);
        setContentView(R.layout.activity_ai_chat);
        path = getIntent().getStringExtra("path");
        chatLog = findViewById(R.id.chat_log);
        chatInput = findViewById(R.id.chat_input);
        chatScroll = findViewById(R.id.chat_scroll);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.chat_send).setOnClickListener(v -> ask());
    }

    /**
     * Empty or whitespace-only input sends nothing. The field is cleared before the question goes
     * out, so a second tap while waiting finds it empty.
     */
    public void ask() {
        String question = chatInput.getText().toString().trim();
        if (question.isEmpty()) return;
        chatInput.setText("");
        addLine(getString(R.string.ai_chat_you, question));
        ChatService.getInstance().ask(question, answer -> addLine(getString(R.string.ai_chat_answer, answer)));
    }

    public void addLine(String line) {
        // Every entry after the first is preceded by a blank line, so the log never starts with
        // one.
        chatLog.append(chatLog.length() == 0 ? line : "\n\n" + line);
        // Posted so the scroll runs after the appended text is laid out; scrolling at once could
        // stop short of it.
        chatScroll.post(() -> chatScroll.fullScroll(View.FOCUS_DOWN));
    }
}
