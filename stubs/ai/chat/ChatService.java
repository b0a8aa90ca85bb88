// Stand-in for the AI chat service, a server outside the app. It answers every question with a
// plain reply that repeats it, on the main thread a moment later (as a network answer arrives),
// and keeps the questions it was asked for tests. Nothing leaves the machine.
package ai.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class ChatService {
    private static final ChatService instance = new ChatService();

    public final List<String> questions = new ArrayList<>();

    public static ChatService getInstance() {
        return instance;
    }

    public void ask(String question, final Callback callback) {
        questions.add(question);
        final String answer = "The stand-in chat service heard your question: \"" + question + "\".";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAnswer(answer);
            }
        });
    }

    public interface Callback {
        void onAnswer(String answer);
    }
}
