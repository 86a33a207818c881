/*
 * Feeds a mixed list of deals to a RecyclerView by turning each ItemDeal's view_type into a row
 * kind: plain grid deals, two banner styles, brand rows with a nested three-column grid of top
 * deals, a search separator and two rows with no bound views. The base load-more adapter holds the
 * item list, header count, footer and deal listener, while this class maps types, inflates holders
 * and binds them. Banner and brand sub-item widths are worked out once in the constructor from the
 * screen width and reused by the binds. Clicks reach the deal listener with the position minus the
 * header count.
 */
package com.fenmera.cpc.main.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huibotj.hui800cpsandroid.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.main.adapter.holder.GridDealHolder;
import com.fenmera.cpc.model.ItemDeal;

import java.util.List;

import unnamed.BrandDealAdapter;
import com.bumptech.glide.Glide;
import unnamed.ImageLoadManager;
import unnamed.BaseItemAdapter;
import unnamed.ItemClickListener;
import unnamed.LoadMoreDealAdapter;
import unnamed.LoadMoreFooter;
import unnamed.LoadMoreView;
import unnamed.ScreenUtil;
import unnamed.SimpleViewHolder;

public class CategoryGridAdapter extends LoadMoreDealAdapter {

  /**
   * When true, the first brand row shows its title and later brand rows a divider; when false,
   * brand rows show only the footer divider.
   */
  private boolean showFirstRowTitle;
  private Context context;

  /**
   * Pixel sizes that are set only in the constructor, from the screen width at that moment.
   */
  private int gridItemWidth;
  private int bannerWidth;
  private int subItemWidth;

  /**
   * Reads the row position from the clicked view's tag, which must hold an Integer, and reports a
   * remind click only for the tv_remind view, passing the deal and its position without headers.
   */
  private View.OnClickListener remindClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      int position = (int) view.getTag();
      if (getDealListener() != null && view.getId() == R.id.tv_remind) {
        getDealListener().onRemindClick(
            getItem(position),
            position - getHeaderCount());
      }
      NBSEventTraceEngine.onClickEventExit();
    }
  };


  public CategoryGridAdapter(Context context, List<ItemDeal> itemDeals, boolean showFirstRowTitle,
      LoadMoreView.OnErrListener onErrListener) {
    super();
    this.context = context;
    this.showFirstRowTitle = showFirstRowTitle;
    setData(itemDeals);
    LoadMoreFooter footer = new LoadMoreFooter(context);
    footer.setOnErrListener(onErrListener);
    setLoadMoreView(footer);

    int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
    // Two banners side by side with a 5dp gap: on a 1080px screen where dp2px(5) is 15, (1080 -
    // 15) / 2 = 532 after integer division.
    bannerWidth = (screenWidth - ScreenUtil.dp2px(this.context, 5.0F)) / 2;
    // Three columns with 10dp of gaps: with dp2px(10) at 30, (1080 - 30) / 3 = 350px, which is
    // handed to each brand row's nested adapter.
    gridItemWidth = (screenWidth - ScreenUtil.dp2px(this.context, 10.0F)) / 3;
    subItemWidth = bannerWidth - ScreenUtil.dp2px(this.context, 20.0F) - 5;
  }

  @Override
  public int getItemType(int position) {
    // Looks up the deal at the given position in the list and maps its view_type to a holder type;
    // note that view_type 2 selects the Banner2 layout while 4 selects Banner1.
    ItemDeal item = (ItemDeal) getList().get(position);
    switch (item.getView_type()) {
      case 0:
      case 1:
      case 3:
      case 7:
      case 8:
        return 1;
      case 2:
        return 3;
      case 4:
        return 2;
      case 5:
        return 4;
      // Negative view types map to 100 through 102, outside the 0 to 4 range used by the other
      // rows.
      case -1:
        return 100;
      case -2:
        return 101;
      case -3:
        return 102;
      // Any unlisted view_type becomes type 0, which onCreateItemHolder renders as a bare View.
      default:
        return 0;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
    // Each type inflates its own layout; the grid deal holder also receives this adapter and the
    // deal listener.
    RecyclerView.ViewHolder holder;
    if (viewType == 1) {
      View view = LayoutInflater.from(context)
          .inflate(com.fenmera.cpc.R.layout.item_deal_grid_normal, parent, false);
      holder = new GridDealHolder(context, view, this, getDealListener());
    } else if (viewType == 2) {
      View view = LayoutInflater.from(context)
          .inflate(com.fenmera.cpc.R.layout.item_banner1_grid, parent, false);
      holder = new Banner1Holder(view);
    } else if (viewType == 3) {
      View view = LayoutInflater.from(context)
          .inflate(com.fenmera.cpc.R.layout.item_banner2_grid, parent, false);
      holder = new Banner2Holder(view);
    } else if (viewType == 4) {
      View view = LayoutInflater.from(context)
          .inflate(com.fenmera.cpc.R.layout.item_home_brand, parent, false);
      holder = new BrandHolder(view);
    } else if (viewType == 100) {
      View view = LayoutInflater.from(context)
          .inflate(com.fenmera.cpc.R.layout.item_home_everyday, parent, false);
      holder = new EverydayHolder(view);
    } else if (viewType == 101) {
      View view = LayoutInflater.from(context)
          .inflate(com.fenmera.cpc.R.layout.item_search_sep_bar, parent, false);
      holder = new SearchSepHolder(view);
    } else if (viewType == 102) {
      View view = LayoutInflater.from(context)
          .inflate(com.fenmera.cpc.R.layout.item_blanck_stub, parent, false);
      holder = new BlankStubHolder(view);
    } else {
      View view = new View(context);
      holder = new SimpleViewHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindItemHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder != null) {
      ItemDeal item = getItem(position);
      // Brand rows receive the position minus the header count, so the first-row title applies
      // only to a brand that is the first item after the headers; for example, with one header, a
      // brand at position 1 gets 0.
      if (viewHolder instanceof GridDealHolder) {
        ((GridDealHolder) viewHolder).bind(item, position);
      } else if (viewHolder instanceof Banner1Holder) {
        ((Banner1Holder) viewHolder).bind(item);
      } else if (viewHolder instanceof Banner2Holder) {
        ((Banner2Holder) viewHolder).bind(item);
      } else if (viewHolder instanceof BrandHolder) {
        ((BrandHolder) viewHolder).bind(item, position - getHeaderCount());
      }else if (viewHolder instanceof SearchSepHolder) {
        ((SearchSepHolder) viewHolder).bind(item);
      }
    }
  }

  @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    if (holder instanceof SearchSepHolder
        || holder instanceof EverydayHolder
        || holder instanceof BrandHolder) {
      // These items span the full width in a staggered grid
      ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
      // Full span is set only under a StaggeredGridLayoutManager; under other layout managers
      // these rows are left unchanged.
      if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
      }
    }
  }


  /**
   * Holder for the wide banner row: an image whose height is set to bannerWidth, plus an optional
   * tag icon, title and description; a tap reports the row's deal.
   */
  class Banner1Holder extends RecyclerView.ViewHolder {
    @BindView(com.fenmera.cpc.R.id.image_iv)
    ImageView imageIv;
    @BindView(com.fenmera.cpc.R.id.tag_left_iv)
    ImageView tagLeftIv;
    @BindView(com.fenmera.cpc.R.id.describe_tv)
    TextView describeTv;
    @BindView(com.fenmera.cpc.R.id.title_tv)
    TextView titleTv;
    @BindView(com.fenmera.cpc.R.id.title_layout)
    RelativeLayout titleLayout;

    public Banner1Holder(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          NBSEventTraceEngine.onClickEventEnter(v, this);
          // The adapter position is read at click time rather than captured at bind, so the
          // reported deal follows inserts and removals above this row.
          if (getDealListener() != null) {
            getDealListener().onDealSelected(
                getItem(getAdapterPosition()),
                getAdapterPosition() - getHeaderCount());
          }
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }

    void bind(ItemDeal deal) {
      if (deal != null) {
        // The image gets MATCH_PARENT width and a height of bannerWidth (532px in the
        // constructor's example), replacing whatever layout params the XML gave it.
        imageIv.setLayoutParams(new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            bannerWidth));
        // set picture
        ImageLoadManager.getInstance().loadWithRandomColor(context, deal.getPic_list(), imageIv);
        // set tag
        if (!TextUtils.isEmpty(deal.getActivity_icon())) {
          tagLeftIv.setVisibility(View.VISIBLE);
          Glide.with(context)
              .load(deal.getActivity_icon())
              .into(tagLeftIv);
        } else {
          // Without an icon URL the tag is GONE and frees its space, while a missing title or
          // description below uses INVISIBLE and keeps its space.
          tagLeftIv.setVisibility(View.GONE);
        }
        // set title
        if (!TextUtils.isEmpty(deal.getActivity_name())) {
          titleLayout.setVisibility(View.VISIBLE);
          titleTv.setText(deal.getActivity_name());
        } else {
          titleLayout.setVisibility(View.INVISIBLE);
        }
        // set describe
        if (!TextUtils.isEmpty(deal.getActivity_desc())) {
          describeTv.setVisibility(View.VISIBLE);
          describeTv.setText(deal.getActivity_desc());
        } else {
          describeTv.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  /**
   * Holder for the tall banner: one image sized from the screen width, which reports its deal when
   * tapped.
   */
  class Banner2Holder extends RecyclerView.ViewHolder {
    @BindView(com.fenmera.cpc.R.id.image_iv)
    ImageView imageIv;

    public Banner2Holder(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          NBSEventTraceEngine.onClickEventEnter(v, this);
          if (getDealListener() != null) {
            getDealListener().onDealSelected(
                getItem(getAdapterPosition()),
                getAdapterPosition() - getHeaderCount());
          }
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }

    void bind(ItemDeal deal) {
      if (deal != null) {
        ViewGroup.LayoutParams layoutParams = imageIv.getLayoutParams();
        // The width is recomputed on each bind the same way as bannerWidth, and the height keeps a
        // 372:490 width-to-height ratio; for a width of 532, 532 * 490 / 372 = 700 after integer
        // division, and multiplying first keeps the precision.
        layoutParams.width = ((ScreenUtil.getScreenWidth()
            - ScreenUtil.dp2px(context, 5.0F))
            / 2);
        layoutParams.height = layoutParams.width * 490 / 372;
        imageIv.setLayoutParams(layoutParams);
        ImageLoadManager.getInstance().loadWithRandomColor(context, deal.getPic_grid(), imageIv);
      }
    }
  }

  /**
   * Row with no bound views; its item_home_everyday layout is shown as inflated and spans the full
   * width in a staggered grid.
   */
  class EverydayHolder extends RecyclerView.ViewHolder {


    public EverydayHolder(View convertView) {
      super(convertView);
    }
  }


  /**
   * Holder for a brand row: logo, source badge, name, new marker, promotion text and a nested
   * three-column grid of up to three top deals.
   */
  class BrandHolder extends RecyclerView.ViewHolder {


    @BindView(com.fenmera.cpc.R.id.iv_logo) ImageView mIvLogo;
    @BindView(com.fenmera.cpc.R.id.iv_source) ImageView mIvSource;
    @BindView(com.fenmera.cpc.R.id.tv_name) TextView mTvName;
    @BindView(com.fenmera.cpc.R.id.iv_new) ImageView mIvNew;
    @BindView(com.fenmera.cpc.R.id.tv_desc) TextView mTvDesc;
    @BindView(com.fenmera.cpc.R.id.tv_enter) TextView mTvEnter;
    @BindView(com.fenmera.cpc.R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(com.fenmera.cpc.R.id.tv_first) TextView mTvFirst;
    @BindView(com.fenmera.cpc.R.id.tv_divider) TextView mTvDivider;
    @BindView(com.fenmera.cpc.R.id.tv_divider_footer) TextView mTvDividerFooter;

    public BrandHolder(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          NBSEventTraceEngine.onClickEventEnter(v, this);
          if (getDealListener() != null) {
            getDealListener().onDealSelected(
                getItem(getAdapterPosition()),
                getAdapterPosition() - getHeaderCount());
          }
          NBSEventTraceEngine.onClickEventExit();
        }
      });
      // Taps on a nested deal report the brand row's own deal and position, not the tapped
      // sub-item; the nested position argument is ignored.
      mRecyclerView.addOnItemTouchListener(new ItemClickListener() {
        @Override public void onItemClick(BaseItemAdapter adapter, View view, int position) {
          if (CategoryGridAdapter.this.getDealListener() != null) {
            CategoryGridAdapter.this.getDealListener().onDealSelected(
                CategoryGridAdapter.this.getItem(BrandHolder.this.getAdapterPosition()),
                BrandHolder.this.getAdapterPosition() - CategoryGridAdapter.this.getHeaderCount());
          }
        }
      });
    }

    void bind(ItemDeal deal, int subPosition) {
      if (deal != null) {
        // With showFirstRowTitle set, sub position 0 shows the title and hides the divider, and
        // every other row does the reverse; with it clear, both are hidden and the footer divider
        // is shown.
        if (showFirstRowTitle) {
          if (subPosition == 0) {
            mTvFirst.setVisibility(View.VISIBLE);
            mTvDivider.setVisibility(View.GONE);
          } else {
            mTvFirst.setVisibility(View.GONE);
            mTvDivider.setVisibility(View.VISIBLE);
          }
        } else {
          mTvFirst.setVisibility(View.GONE);
          mTvDivider.setVisibility(View.GONE);
          mTvDividerFooter.setVisibility(View.VISIBLE);
        }

        Glide.with(context)
            .load(deal.getLogo())
            .centerCrop()
            .dontAnimate()
            .into(mIvLogo);
        // Putting the constant first in equals lets a null source key fall through to the else
        // branch; each of the two recognised keys picks its icon, and any other key hides the
        // badge but keeps its space.
        if ("tmall".equals(deal.getSource_key())) {
          mIvSource.setVisibility(View.VISIBLE);
          mIvSource.setImageResource(com.fenmera.cpc.R.mipmap.icon_tmall);
        } else if ("taobao".equals(deal.getSource_key())) {
          mIvSource.setVisibility(View.VISIBLE);
          mIvSource.setImageResource(com.fenmera.cpc.R.mipmap.icon_taobao);
        } else {
          mIvSource.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(deal.getTitle())) {
          mTvName.setVisibility(View.VISIBLE);
          mTvName.setText(deal.getTitle());
        } else {
          mTvName.setVisibility(View.INVISIBLE);
        }

        if (deal.is_new()) {
          mIvNew.setVisibility(View.VISIBLE);
        } else {
          mIvNew.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(deal.getPromotion_text())) {
          mTvDesc.setVisibility(View.VISIBLE);
          mTvDesc.setText(deal.getPromotion_text());
        } else {
          mTvDesc.setVisibility(View.INVISIBLE);
        }
        bindTopDeals(deal.getTop_deals());
      }
    }

    /**
     * Rebuilds the nested grid on every bind with a new three-column GridLayoutManager and a new
     * adapter, because the holder may be recycled for a different brand.
     */
    private void bindTopDeals(List<ItemDeal> itemDeals) {
      // set layout
      if (itemDeals != null) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // reduce the number of top deals
        List<ItemDeal> topDeals = itemDeals;
        // subList returns a view of the first three deals backed by the original list, not a copy;
        // lists of three or fewer are used as they are.
        if (itemDeals.size() > 3) {
          topDeals = itemDeals.subList(0, 3);
        }
        // set adapter
        BrandDealAdapter brandDealAdapter = new BrandDealAdapter(topDeals,
            gridItemWidth);
        mRecyclerView.setAdapter(brandDealAdapter);
      } else {
        // Clearing the adapter for a null list keeps a recycled row from showing the previous
        // brand's deals.
        mRecyclerView.setAdapter(null);
      }
    }
  }

  class BlankStubHolder extends RecyclerView.ViewHolder {


    public BlankStubHolder(View convertView) {
      super(convertView);
    }
  }

  /**
   * Full-width row whose single label shows the deal's getSearchSepText value.
   */
  class SearchSepHolder extends RecyclerView.ViewHolder {

    @BindView(com.fenmera.cpc.R.id.text) TextView mTvText;

    public SearchSepHolder(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
    }

    public void bind(ItemDeal deal) {
      mTvText.setText(deal.getSearchSepText());
    }
  }

}
