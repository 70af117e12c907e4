package app.lambdas;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of one list row: a language (layout language_item_layout, kind 8) or a
 * personalisation category (layout personal_item, kind 9). Each constructor fills its row's fields.
 */
public final class PersonItemBinding {
    public final View root;
    public ImageView ivCheck;
    public ImageView ivFlag;
    public TextView languageName;
    public MaterialCardView cardView;
    public TextView categoryName;
    public ImageView ivCategory;
    public ImageView ivCheckIcon;

    public PersonItemBinding(ConstraintLayout root, ImageView ivCheck, ImageView ivFlag, TextView languageName, int kind) {
        this.root = root;
        this.ivCheck = ivCheck;
        this.ivFlag = ivFlag;
        this.languageName = languageName;
    }

    public PersonItemBinding(MaterialCardView cardView, TextView categoryName, ImageView ivCategory, ImageView ivCheckIcon, int kind) {
        this.root = cardView;
        this.cardView = cardView;
        this.categoryName = categoryName;
        this.ivCategory = ivCategory;
        this.ivCheckIcon = ivCheckIcon;
    }
}
