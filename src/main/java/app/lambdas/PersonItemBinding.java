package app.lambdas;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.prefs.PreferenceManager;
import app.ui.binding.ExitDialogBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Three roles under one name. Built from a row layout it is a language row's views (kind 8); built
 * from a card (kind 9) it is a personalisation row's views. Built from an activity it is the dashboard's exit popup: its host, its Dialog, the preferences it
 * reads, and its views (an ExitDialogBinding) once ExitDialogSetup has inflated them.
 */
public final class PersonItemBinding {
    public Object cardView;
    public Object categoryName;
    public Object ivCategory;
    public Object ivCheckIcon;

    public Object root;
    public Object ivCheck;
    public Object ivFlag;
    public Object languageName;

    public Object host;
    public Object dialog;
    public Object preferenceManager;
    public Object dialogBinding;

    public PersonItemBinding(ConstraintLayout root, ImageView ivCheck, ImageView ivFlag, TextView languageName, int kind) {
        this.root = root;
        this.ivCheck = ivCheck;
        this.ivFlag = ivFlag;
        this.languageName = languageName;
    }

    public PersonItemBinding(MaterialCardView cardView, TextView categoryName, ImageView ivCategory, ImageView ivCheckIcon, int kind) {
        this.cardView = cardView;
        this.categoryName = categoryName;
        this.ivCategory = ivCategory;
        this.ivCheckIcon = ivCheckIcon;
    }

    public PersonItemBinding(FragmentActivity host, PreferenceManager preferenceManager) {
        this.host = host;
        this.dialog = new Dialog(host);
        this.preferenceManager = preferenceManager;
    }

    /**
     * The exit popup goes on without an ad: the ad frame and its loading text make way for the
     * plain exit label.
     */
    public final void proceed() {
        ExitDialogBinding binding = (ExitDialogBinding) this.dialogBinding;
        if (binding != null) {
            ((View) binding.ntAdLayout).setVisibility(View.GONE);
            ((View) binding.loadingLabel).setVisibility(View.GONE);
            ((View) binding.root).setVisibility(View.VISIBLE);
            ((View) binding.exitLabel).setVisibility(View.VISIBLE);
        }
    }
}
