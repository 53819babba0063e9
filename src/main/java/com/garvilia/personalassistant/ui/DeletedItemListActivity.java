/*
 * Hosts DeletedItemListFragment and opens a deleted item in the edit screen for its kind.
 * showDeletedItem maps the item's type to a screen and passes both the original record's id and
 * the deleted-item record's id. Both the toolbar up button and back go through onBackPressed,
 * which asks the fragment before falling back to the default.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.ui.deleteditemlist.DeletedItemListFragment;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.List;

public class DeletedItemListActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deleteditemlist);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy. commitNow makes it available
        // at once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, DeletedItemListFragment.newInstance())
                    .commitNow();
        }
    }

    public void showDeletedItem(DeletedItemEntity deletedItemEntity) {
        // Each branch compares the stored type with one enum value. A type that matches none of
        // them opens nothing.
        if (deletedItemEntity.getType() == GlobalEnums.DeletedItemType.HUODONG.getValue()) {
            Intent intent = new Intent(this, HuodongActivity.class);
            // Every target screen gets its own id key plus "deleted_item_id"; FinanceActivity, for
            // example, passes it on to its fragment.
            intent.putExtra("huodong_id", deletedItemEntity.getDeletedId());
            intent.putExtra("deleted_item_id", deletedItemEntity.getId());
            startActivity(intent);
        } else if (deletedItemEntity.getType() == GlobalEnums.DeletedItemType.NOTE.getValue()) {
            Intent intent = new Intent(this, NoteActivity.class);
            intent.putExtra("note_id", deletedItemEntity.getDeletedId());
            intent.putExtra("deleted_item_id", deletedItemEntity.getId());
            startActivity(intent);
        } else if (deletedItemEntity.getType() == GlobalEnums.DeletedItemType.TODO.getValue()) {
            Intent intent = new Intent(this, TodoActivity.class);
            intent.putExtra("todo_id", deletedItemEntity.getDeletedId());
            intent.putExtra("deleted_item_id", deletedItemEntity.getId());
            startActivity(intent);
        } else if (deletedItemEntity.getType() == GlobalEnums.DeletedItemType.FINANCE.getValue()) {
            Intent intent = new Intent(this, FinanceActivity.class);
            intent.putExtra("finance_id", deletedItemEntity.getDeletedId());
            intent.putExtra("deleted_item_id", deletedItemEntity.getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Debounce check shared by all the toolbar items.
        long current = System.currentTimeMillis();
        if(current - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = current;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is routed through back so the fragment gets a chance to handle it first.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        boolean isHandled = false;
        // Only the first DeletedItemListFragment found is asked. Its answer alone decides whether
        // the default back handling runs.
        for(Fragment fragment : fragmentList) {
            if(fragment instanceof DeletedItemListFragment) {
                isHandled = ((DeletedItemListFragment) fragment).onBackPressed();
                break;
            }
        }
        if(!isHandled) {
            super.onBackPressed();
        }
    }
}
