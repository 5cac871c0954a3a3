/*
 * Service interface for adding AdCampaign entries and reading them back as a list.
 */
package unnamed;

import java.util.List;

public interface CampaignProvider extends ServiceMarker {
    void addCampaign(AdCampaign adCampaign);
    List<AdCampaign> getCampaigns();
}
