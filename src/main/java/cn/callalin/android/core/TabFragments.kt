package cn.callalin.android.core

import androidx.fragment.app.Fragment
import com.example.newslib.R

// The tabs of MainActivity beside 精选: each shows its layout.

class HomeFragment : Fragment(R.layout.edu__fragment_home)

class DiscoveryFragment : Fragment(R.layout.edu__fragment_discovery)

class MineFragment : Fragment(R.layout.edu__fragment_mine)
