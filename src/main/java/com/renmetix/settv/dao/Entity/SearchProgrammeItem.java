/*
 * Serializable search-result entry for a programme, combining the programme's own fields with a
 * snapshot of its last episode: id, sponsorship and four image URLs. It is a passive bean; setters
 * store values as given and getters return them unchanged, with no link enforced between the
 * programme fields and the last-episode fields. Unset strings read as null, ints as 0 and the_end
 * as false.
 */
package com.renmetix.settv.dao.Entity;

import java.io.Serializable;

public class SearchProgrammeItem implements Serializable {

    private int id;
    private String title;
    private String subtitle;
    /**
     * As in the event entry, the player is held as a plain string.
     */
    private String player;
    private String sponsorship;
    private String image_url;
    /**
     * category_id is a bare int; since 0 is also the value when it was never set, a caller cannot
     * tell an unset category from one set to 0.
     */
    private int category_id;
    /**
     * last_episode_id and the fields below describe one episode, but each is set on its own, so a
     * caller that updates the id must also update the matching sponsorship and image fields.
     */
    private int last_episode_id;
    private String last_episode_sponsorship;
    private String last_episode_image_url;
    private String last_episode_image_url_l;
    private String last_episode_image_url_m;
    private String last_episode_image_url_s;
    /**
     * the_end and series_end_time are stored independently; setting one does not change the other,
     * and the end time stays an unparsed string.
     */
    private boolean the_end;
    private String series_end_time;

    public int getCategory_id() {
        return category_id;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getLast_episode_id() {
        return last_episode_id;
    }

    public String getLast_episode_image_url() {
        return last_episode_image_url;
    }

    public String getLast_episode_image_url_l() {
        return last_episode_image_url_l;
    }

    public String getLast_episode_image_url_m() {
        return last_episode_image_url_m;
    }

    public String getLast_episode_image_url_s() {
        return last_episode_image_url_s;
    }

    public String getLast_episode_sponsorship() {
        return last_episode_sponsorship;
    }

    public String getPlayer() {
        return player;
    }

    public String getSeries_end_time() {
        return series_end_time;
    }

    public String getSponsorship() {
        return sponsorship;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isThe_end() {
        return the_end;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLast_episode_id(int last_episode_id) {
        this.last_episode_id = last_episode_id;
    }

    public void setLast_episode_image_url(String last_episode_image_url) {
        this.last_episode_image_url = last_episode_image_url;
    }

    public void setLast_episode_image_url_l(String last_episode_image_url_l) {
        this.last_episode_image_url_l = last_episode_image_url_l;
    }

    public void setLast_episode_image_url_m(String last_episode_image_url_m) {
        this.last_episode_image_url_m = last_episode_image_url_m;
    }

    public void setLast_episode_image_url_s(String last_episode_image_url_s) {
        this.last_episode_image_url_s = last_episode_image_url_s;
    }

    public void setLast_episode_sponsorship(String last_episode_sponsorship) {
        this.last_episode_sponsorship = last_episode_sponsorship;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setSeries_end_time(String series_end_time) {
        this.series_end_time = series_end_time;
    }

    public void setSponsorship(String sponsorship) {
        this.sponsorship = sponsorship;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThe_end(boolean the_end) {
        this.the_end = the_end;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
