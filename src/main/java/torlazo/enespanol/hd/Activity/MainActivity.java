/*
 * Builds the launcher's tabbed pager. The tab count and labels both come from the tab_titles
 * string array, while getItem maps page positions onto the eight category fragments in key order,
 * so position 0 is key 1.
 */
package torlazo.enespanol.hd.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import torlazo.enespanol.hd.Fragment.EightFrag;
import torlazo.enespanol.hd.Fragment.FiveFragment;
import torlazo.enespanol.hd.Fragment.FourFragment;
import torlazo.enespanol.hd.Fragment.OneFragment;
import torlazo.enespanol.hd.Fragment.SevenFrag;
import torlazo.enespanol.hd.Fragment.SixFragment;
import torlazo.enespanol.hd.Fragment.ThreeFragment;
import torlazo.enespanol.hd.Fragment.TwoFragment;
import torlazo.enespanol.hd.R;

/**
 * The launcher: the eight category lists as tabs of a ViewPager, in the order of their keys.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final String[] titles = getResources().getStringArray(R.array.tab_titles);
        ViewPager viewPager = findViewById(R.id.pager);
        // With this behaviour only the page being shown is resumed, and the attached neighbouring
        // pages stop at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new OneFragment();
                    case 1: return new TwoFragment();
                    case 2: return new ThreeFragment();
                    case 3: return new FourFragment();
                    case 4: return new FiveFragment();
                    case 5: return new SixFragment();
                    case 6: return new SevenFrag();
                    // Every position from 7 upward gives EightFrag, so a tab_titles array longer
                    // than eight would repeat that page for the extra tabs.
                    default: return new EightFrag();
                }
            }

            @Override
            public int getCount() {
                // The count follows the array length, not the switch; MainActivityTest expects it
                // to be 8.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
