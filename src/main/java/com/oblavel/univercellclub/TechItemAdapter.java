/*
 * Supplies the rows of a technology list: one row per name in pp, each showing the drawable
 * resource whose name equals that entry and the description that techs maps to it. The row count
 * comes from pp, so techs may hold extra keys without adding rows.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class TechItemAdapter extends BaseAdapter {
	
	    private Activity activity;
	    List<String> pp;
	    HashMap<String,String> techs;
	    /**
	     * The inflater is static and shared by all instances; each constructor call replaces it.
	     */
	    private static LayoutInflater inflater=null;
	    
	

	   View routeView=null;
	    public TechItemAdapter(Activity a,List<String> pp,HashMap<String,String> techs)
	    {
	        activity = a;
	        this.pp = pp;
	        this.techs = techs;
	        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }

	    public int getCount() {
	        return pp.size();
	    }

	    public Object getItem(int position) {
	        // The position itself serves as both the item and its id.
	        return position;
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	   

	    public View getView(int position, View convertView, ViewGroup parent)
	    {
	        View vi = convertView;
	       
	        // A recycled row is reused as is, and only its image, text and tag are reset.
	        if( convertView == null ) 
	        	vi= inflater.inflate(R.layout.tech_item, null);
	        ImageView tech_img = (ImageView)vi.findViewById(R.id.tech_img);
	        TextView tech_val = (TextView)vi.findViewById(R.id.tech_val);
	        String  tech_name = pp.get(position);
	         
			// The drawable is looked up by the technology's name
			int imageResource = activity.getResources().getIdentifier(tech_name, "drawable", activity.getPackageName());	
			tech_img.setImageDrawable(activity.getResources().getDrawable(imageResource));
           
			tech_val.setText(techs.get(tech_name));
			
            // The row is tagged with its position, which is overwritten each time the row is
            // reused.
            vi.setTag(position); 
	        return vi;
	    }
	}
